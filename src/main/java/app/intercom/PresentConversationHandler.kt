/*
 * Opens the Intercom conversation identified by the arguments' conversationId and replies to
 * Flutter with a null success as soon as the request is issued.
 */
package app.intercom

import app.arguments.PresentConversationArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

class PresentConversationHandler : IntercomMethodHandler<PresentConversationArgs>() {
  fun handle(
    arguments: PresentConversationArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().presentContent(IntercomContent.Conversation(arguments.conversationId))
    return result.success(null)
  }
}
