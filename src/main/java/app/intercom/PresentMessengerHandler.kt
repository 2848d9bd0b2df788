/*
 * Opens the Intercom messenger by calling present without a space, then replies with a null
 * success; no argument values are read.
 */
package app.intercom

import app.arguments.PresentMessengerArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom

class PresentMessengerHandler : IntercomMethodHandler<PresentMessengerArgs>() {
  fun handle(
    arguments: PresentMessengerArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().present()
    return result.success(null)
  }
}
