/*
 * Shows the Intercom article whose ID comes from the arguments, then replies with a null success
 * without waiting for the article to appear.
 */
package app.intercom

import app.arguments.PresentArticleArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

class PresentArticleHandler : IntercomMethodHandler<PresentArticleArgs>() {
  fun handle(
    arguments: PresentArticleArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().presentContent(IntercomContent.Article(arguments.articleId))
    return result.success(null)
  }
}
