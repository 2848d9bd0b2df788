/*
 * Passes the requested visibility from the arguments to the Intercom client's in-app message
 * setting, then replies with a null success.
 */
package app.intercom

import app.arguments.SetInAppMessageVisibilityArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom

class SetInAppMessageVisibilityHandler : IntercomMethodHandler<SetInAppMessageVisibilityArgs>() {
  fun handle(
    arguments: SetInAppMessageVisibilityArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().setInAppMessageVisibility(arguments.visibility)
    return result.success(null)
  }
}
