/*
 * Logs the current user out of the Intercom client and immediately replies with a null success;
 * the arguments are unused.
 */
package app.intercom

import app.arguments.LogoutArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom

class LogoutHandler : IntercomMethodHandler<LogoutArgs>() {
  fun handle(
    arguments: LogoutArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().logout()
    return result.success(null)
  }
}
