/*
 * Answers the Flutter call synchronously with the Intercom client's current unread conversation
 * count; nothing in the arguments is read.
 */
package app.intercom

import app.arguments.GetUnreadConversationCountArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom

class GetUnreadConversationCountHandler : IntercomMethodHandler<GetUnreadConversationCountArgs>() {
  fun handle(arguments: GetUnreadConversationCountArgs, result: MethodChannel.Result) {
    return result.success(Intercom.client().unreadConversationCount)
  }
}
