/*
 * Presents the Intercom help center space and replies with a null success right after; this
 * handler reads nothing from the arguments.
 */
package app.intercom

import app.arguments.PresentHelpCenterArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

class PresentHelpCenterHandler : IntercomMethodHandler<PresentHelpCenterArgs>() {
  fun handle(
    arguments: PresentHelpCenterArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().present(IntercomSpace.HelpCenter)
    return result.success(null)
  }
}
