/*
 * Applies the visibility from the arguments to the Intercom launcher, then answers the Flutter
 * call with a null success.
 */
package app.intercom

import app.arguments.SetLauncherVisibilityArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom

class SetLauncherVisibilityHandler : IntercomMethodHandler<SetLauncherVisibilityArgs>() {
  fun handle(
    arguments: SetLauncherVisibilityArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().setLauncherVisibility(arguments.visibility)
    return result.success(null)
  }
}
