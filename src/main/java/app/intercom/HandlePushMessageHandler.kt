/*
 * Asks the Intercom client to handle a push message, then always replies with a null success; no
 * argument values are read.
 */
package app.intercom

import app.arguments.HandlePushMessageArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom

class HandlePushMessageHandler : IntercomMethodHandler<HandlePushMessageArgs>() {
  fun handle(
    arguments: HandlePushMessageArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().handlePushMessage()
    return result.success(null)
  }
}
