/*
 * Attaches the plugin to a fresh messenger and seeds the shared SDK client with an unread count
 * and two help center collections. It then sends each method once, in the order the SDK's rules
 * need, and ends with two bad calls and the worker helpers. After every call it prints the reply
 * and the client's state, so each printed pair shows what that call changed.
 */
package app

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import app.constraints.getTag
import app.constraints.isFailure
import app.constraints.isSuccess
import app.intercom.IntercomPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.helpcenter.sections.HelpCenterArticle
import io.intercom.android.sdk.helpcenter.sections.HelpCenterCollectionContent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The example host, run by the README's start command: it plays the Flutter engine and the app,
 * sends every method over the plugin's channel and prints each reply with what the SDK stand-in
 * then holds. It is no test and asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
  private val messenger = BinaryMessenger()
  /**
   * Intercom.client() always returns the one companion instance, so this reads the same state the
   * plugin's calls change.
   */
  private val sdk = Intercom.client()

  private fun send(method: String, arguments: Any? = null) {
    // The messenger calls the channel's handler directly, and getValue throws if none is set, so
    // run must attach the plugin first.
    messenger.send(
      "app.intercom",
      MethodCall(method, arguments),
      object : MethodChannel.Result {
        override fun success(result: Any?) = println("$method($arguments) -> $result")

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
          println("$method($arguments) -> error $errorCode: $errorMessage ($errorDetails)")
      },
    )
    println(
      "  SDK holds: hash=${sdk.userHash} user=${sdk.registration} attributes=${sdk.userAttributes} " +
        "inApp=${sdk.inAppMessageVisibility} launcher=${sdk.launcherVisibility} presented=${sdk.presented} " +
        "pushes=${sdk.pushMessagesHandled}",
    )
  }

  @Test
  fun run() {
    IntercomPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
    sdk.unreadConversationCount = 2
    sdk.helpCenter += HelpCenterCollectionContent(
      "c1", "Getting started", "First steps",
      listOf(
        HelpCenterArticle("a1", "Create an account", "Sign up in a minute"),
        HelpCenterArticle("a2", "Reset your password", "When you forgot it"),
      ),
    )
    sdk.helpCenter += HelpCenterCollectionContent(
      "c2", "Billing", "Plans and invoices",
      listOf(HelpCenterArticle("a3", "Change your plan", "Move to another account plan")),
    )

    send("setUserHash", mapOf("userHash" to "5f2b"))
    // Must come before updateUser, which the SDK refuses with 401 while no registration is held.
    send("loginUser", mapOf("userId" to "user-1", "email" to "ada@example.com"))
    // The SDK merges these into the user's attributes instead of replacing them.
    send("updateUser", mapOf("name" to "Ada", "plan" to "pro"))
    send("setInAppMessageVisibility", mapOf("visibility" to "GONE"))
    send("setLauncherVisibility", mapOf("visibility" to "VISIBLE"))
    send("presentMessenger")
    send("presentHelpCenter")
    send("displayMessageComposer", mapOf("message" to "Hello"))
    send("presentArticle", mapOf("articleId" to "a2"))
    send("presentConversation", mapOf("conversationId" to "conv-7"))
    send("presentSurvey", mapOf("surveyId" to "s-3"))
    send("getUnreadConversationCount")
    // The payload is never read; the client's push counter just rises by one.
    send("handlePushMessage", mapOf("message" to "ignored"))
    send("fetchHelpCenterCollections")
    send("fetchHelpCenterCollection", mapOf("collectionId" to "c1"))
    // Matches title or summary, ignoring case. a1 matches by its title, a3 by its summary and a2
    // by neither, so two results come back in collection order.
    send("searchHelpCenter", mapOf("searchTerm" to "account"))
    // Clears both the registration and the attributes held above.
    send("logout")
    // An unknown method, and below a missing surveyId, both end as plugin errors during parsing
    // instead of reaching the SDK.
    send("openInbox")
    send("presentSurvey", mapOf<String, Any>())

    val future = SettableFuture.create<ListenableWorker.Result>()
    // Prints what isSuccess returns for a fresh future and the result it leaves there. The next
    // line shows how isFailure treats that already completed future.
    println("isSuccess -> ${isSuccess(future)}, future holds ${future.get()}")
    println("isFailure on the same future -> ${isFailure(future)}, future holds ${future.get()}")
    println("isFailure on a new future -> ${isFailure(SettableFuture.create())}")
    println("getTag -> ${getTag()}")
  }
}
