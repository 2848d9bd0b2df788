/*
 * Each test sends calls through a plugin attached to a new messenger, then checks the replies and
 * the SDK client's state. JUnit makes the messenger and plugin fresh for every test, but
 * Intercom.client() is one shared instance. Tests that depend on its state therefore reset it or
 * measure relative to it. Replies are recorded as values, with errors turned into Error, so a
 * whole reply can be compared with assertEquals.
 */
package app.intercom

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import app.common.ErrorCodes
import app.constraints.getTag
import app.constraints.isFailure
import app.constraints.isSuccess
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.helpcenter.sections.HelpCenterArticle
import io.intercom.android.sdk.helpcenter.sections.HelpCenterCollectionContent
import io.intercom.android.sdk.identity.Registration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each job through the plugin attached to the stand-in messenger, then the error paths.
 */
@RunWith(RobolectricTestRunner::class)
class IntercomPluginTest {
  /** An error reply, as the channel's `Result.error` gets it. */
  data class Error(val code: String, val message: String?, val details: Any?)

  /** Records every reply to one call. */
  class Replies : MethodChannel.Result {
    /**
     * Collects replies in arrival order, so a call answered twice or never is caught by send.
     */
    val replies = mutableListOf<Any?>()

    override fun success(result: Any?) {
      replies += result
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
      replies += Error(errorCode, errorMessage, errorDetails)
    }
  }

  private val messenger = BinaryMessenger()
  private val plugin = IntercomPlugin()
  private val sdk = Intercom.client()

  @Before
  fun attach() = plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))

  /** Sends the call over the channel and returns its one reply. */
  private fun send(method: String, arguments: Any? = null): Any? {
    val result = Replies()
    messenger.send("app.intercom", MethodCall(method, arguments), result)
    // single() fails unless the call got exactly one reply. That works because the messenger and
    // the SDK's callbacks answer synchronously.
    return result.replies.single()
  }

  @Test
  fun identity() {
    assertEquals(null, send("setUserHash", mapOf("userHash" to "h1")))
    assertEquals("h1", sdk.userHash)
    // Only an email is given, so the registration's userId is null.
    assertEquals(null, send("loginUser", mapOf("email" to "ada@example.com")))
    assertEquals(Registration(null, "ada@example.com"), sdk.registration)
    assertEquals(null, send("updateUser", mapOf("plan" to "pro")))
    // updateUser succeeds here only because loginUser above set a registration.
    assertEquals("pro", sdk.userAttributes["plan"])
    assertEquals(null, send("logout"))
    assertEquals(null, sdk.registration)
  }

  @Test
  fun visibility() {
    send("setInAppMessageVisibility", mapOf("visibility" to "GONE"))
    send("setLauncherVisibility", mapOf("visibility" to "GONE"))
    assertEquals(Intercom.Visibility.GONE, sdk.inAppMessageVisibility)
    assertEquals(Intercom.Visibility.GONE, sdk.launcherVisibility)
  }

  @Test
  fun screens() {
    // Each pair is a call and what the client should then present. Every call replaces the last,
    // so the check follows each send.
    mapOf(
      MethodCall("presentMessenger", null) to IntercomSpace.Home,
      MethodCall("presentHelpCenter", null) to IntercomSpace.HelpCenter,
      MethodCall("displayMessageComposer", mapOf("message" to "Hi")) to Intercom.Composer("Hi"),
      MethodCall("presentArticle", mapOf("articleId" to "a1")) to IntercomContent.Article("a1"),
      MethodCall("presentConversation", mapOf("conversationId" to "c1")) to IntercomContent.Conversation("c1"),
      MethodCall("presentSurvey", mapOf("surveyId" to "s1")) to IntercomContent.Survey("s1"),
    ).forEach { (call, shown) ->
      assertEquals(null, send(call.method, call.arguments))
      assertEquals(shown, sdk.presented)
    }
  }

  @Test
  fun unreadCount() {
    sdk.unreadConversationCount = 4
    assertEquals(4, send("getUnreadConversationCount"))
  }

  @Test
  fun push() {
    // Measured as a difference, since the counter lives on the shared client and keeps pushes from
    // earlier calls.
    val before = sdk.pushMessagesHandled
    assertEquals(null, send("handlePushMessage", mapOf("any" to "payload")))
    assertEquals(before + 1, sdk.pushMessagesHandled)
  }

  @Test
  fun helpCenter() {
    // Removes collections that other runs on the shared client may have added, so the lists below
    // hold only c1.
    sdk.helpCenter.clear()
    sdk.helpCenter += HelpCenterCollectionContent(
      "c1", "Start", "First steps",
      listOf(HelpCenterArticle("a1", "Sign up", "Make an account"), HelpCenterArticle("a2", "Plans", "Prices")),
    )
    val a1 = mapOf("id" to "a1", "title" to "Sign up", "summary" to "Make an account")
    assertEquals(listOf(mapOf("id" to "c1", "title" to "Start", "summary" to "First steps")), send("fetchHelpCenterCollections"))
    assertEquals(
      mapOf(
        "id" to "c1", "title" to "Start", "summary" to "First steps",
        "articles" to listOf(a1, mapOf("id" to "a2", "title" to "Plans", "summary" to "Prices")),
      ),
      send("fetchHelpCenterCollection", mapOf("collectionId" to "c1")),
    )
    // "account" matches a1's summary, ignoring case; a2's title and summary do not, so only a1
    // comes back.
    assertEquals(listOf(a1), send("searchHelpCenter", mapOf("searchTerm" to "account")))
  }

  @Test
  fun workerHelpers() {
    // The test expects isSuccess to complete a fresh future with success and return true, and
    // isFailure to do the same with failure. isSuccess on an already failed future should return
    // false and leave the failure in place.
    val success = SettableFuture.create<ListenableWorker.Result>()
    assertTrue(isSuccess(success))
    assertEquals(ListenableWorker.Result.success(), success.get())
    val failure = SettableFuture.create<ListenableWorker.Result>()
    assertTrue(isFailure(failure))
    assertEquals(ListenableWorker.Result.failure(), failure.get())
    assertFalse(isSuccess(failure))
    assertEquals(ListenableWorker.Result.failure(), failure.get())
    assertEquals("WM-ConstraintTrkngWrkr", getTag())
  }

  @Test
  fun badCallsAnswerThePluginError() {
    val code = ErrorCodes.pluginLibrary.code
    assertEquals(Error(code, "Unknown method openInbox", null), send("openInbox"))
    val missing = mapOf<String, Any>()
    // Parse errors carry the call's arguments as details, here the empty map; the unknown method
    // above carries null.
    assertEquals(Error(code, "Missing argument articleId of presentArticle", missing), send("presentArticle", missing))
    val number = mapOf("articleId" to 7)
    assertEquals(Error(code, "Argument articleId of presentArticle is not a string", number), send("presentArticle", number))
    // "HIDDEN" is no Visibility constant and a list is no attribute map, so both fail while
    // parsing.
    assertEquals(code, (send("setLauncherVisibility", mapOf("visibility" to "HIDDEN")) as Error).code)
    assertEquals(code, (send("updateUser", listOf("plan")) as Error).code)
  }

  @Test
  fun sdkRefusalsAnswerTheNativeError() {
    val code = ErrorCodes.nativeLibrary.code
    // Logs out first, as other tests on the shared client may have left a user logged in.
    send("logout")
    // An empty map parses to Registration(null, null). The SDK refuses it with code 400, which
    // arrives as the error's details.
    assertEquals(Error(code, "A registration needs a user id or an email", 400), send("loginUser", mapOf<String, Any>()))
    assertEquals(Error(code, "No user is logged in", 401), send("updateUser", mapOf("plan" to "pro")))
    // The SDK reports only code 404 here. The expected reply is a fixed message with the string
    // "404" as details.
    assertEquals(
      Error(code, "Error fetching help center collections", "404"),
      send("fetchHelpCenterCollection", mapOf("collectionId" to "missing")),
    )
  }

  @Test
  fun callbackFailuresAnswerFailure() {
    // The callbacks are built directly and told onFailure with no SDK call; each must answer one
    // error whose details are "Failure".
    val results = List(3) { Replies() }
    FetchHelpCenterCollectionsHandler.FetchHelpCenterCollectionsCallback(results[0]).onFailure()
    FetchHelpCenterCollectionHandler.FetchHelpCenterCollectionCallback(results[1]).onFailure()
    SearchHelpCenterHandler.SearchResultsCallback(results[2]).onFailure()
    results.forEach { assertEquals("Failure", (it.replies.single() as Error).details) }
  }

  @Test
  fun detachClearsTheHandler() {
    // Detaching sets a null handler, which removes the channel's entry from the messenger.
    plugin.onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding(messenger))
    assertTrue(messenger.handlers.isEmpty())
  }
}
