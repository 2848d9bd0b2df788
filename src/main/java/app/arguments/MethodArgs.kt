/*
 * Turns one channel call into a typed value per method. parse picks the class by the method name,
 * and private extension helpers on the call read each named argument as a string before the SDK's
 * Registration, UserAttributes or Intercom.Visibility is built from it. An unknown name, a missing
 * argument or an ill-typed value ends in an IllegalArgumentException from parse. Methods that take
 * nothing map to singleton objects and ignore whatever arguments came.
 */
package app.arguments

import io.flutter.plugin.common.MethodCall
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

/**
 * The typed arguments of one channel call. Each method has its own class, named after it.
 */
sealed class MethodArgs {
  /**
   * For example, loginUser with only an email yields Registration(null, email). With neither key
   * it still parses, as Registration(null, null), and the SDK decides whether to accept it.
   */
  companion object {
    /**
     * Reads the call into the class of its method. An unknown method, or a missing or ill-typed
     * argument, throws [IllegalArgumentException].
     */
    fun parse(call: MethodCall): MethodArgs = when (call.method) {
      "setUserHash" -> SetUserHashArgs(call.string("userHash"))
      "loginUser" -> LoginUserArgs(Registration(call.optionalString("userId"), call.optionalString("email")))
      "logout" -> LogoutArgs
      "updateUser" -> UpdateUserArgs(UserAttributes(call.attributes()))
      "setInAppMessageVisibility" -> SetInAppMessageVisibilityArgs(call.visibility())
      "setLauncherVisibility" -> SetLauncherVisibilityArgs(call.visibility())
      "presentMessenger" -> PresentMessengerArgs
      "displayMessageComposer" -> DisplayMessageComposerArgs(call.string("message"))
      "presentHelpCenter" -> PresentHelpCenterArgs
      "presentSurvey" -> PresentSurveyArgs(call.string("surveyId"))
      "getUnreadConversationCount" -> GetUnreadConversationCountArgs
      "handlePushMessage" -> HandlePushMessageArgs
      "presentArticle" -> PresentArticleArgs(call.string("articleId"))
      "presentConversation" -> PresentConversationArgs(call.string("conversationId"))
      "fetchHelpCenterCollections" -> FetchHelpCenterCollectionsArgs
      "searchHelpCenter" -> SearchHelpCenterArgs(call.string("searchTerm"))
      "fetchHelpCenterCollection" -> FetchHelpCenterCollectionArgs(call.string("collectionId"))
      else -> throw IllegalArgumentException("Unknown method ${call.method}")
    }

    /**
     * Reads through MethodCall.argument, so a missing key, an explicit null value and arguments
     * that are no map all come back as null. Only a present value of another type, such as 7,
     * throws.
     */
    private fun MethodCall.optionalString(key: String): String? = when (val value = argument<Any>(key)) {
      null, is String -> value as String?
      else -> throw IllegalArgumentException("Argument $key of $method is not a string")
    }

    /**
     * Turns null into the missing-argument error: presentArticle with {} gives "Missing argument
     * articleId of presentArticle".
     */
    private fun MethodCall.string(key: String) =
      optionalString(key) ?: throw IllegalArgumentException("Missing argument $key of $method")

    /**
     * Enum valueOf matches the constant name exactly and throws IllegalArgumentException
     * otherwise, so "HIDDEN" or "gone" fails here.
     */
    private fun MethodCall.visibility() = Intercom.Visibility.valueOf(string("visibility"))

    /**
     * Uses the whole argument map as the attributes rather than one key. Values of any type, null
     * included, pass through unchanged.
     */
    private fun MethodCall.attributes(): Map<String, Any?> {
      val map = arguments as? Map<*, *> ?: throw IllegalArgumentException("Arguments of $method are no map")
      // Keys must be strings: {"plan": "pro"} becomes plan to pro, while any non-string key
      // throws.
      return map.entries.associate { (key, value) ->
        (key as? String ?: throw IllegalArgumentException("Attribute name $key of $method is not a string")) to value
      }
    }
  }
}

data class SetUserHashArgs(val userHash: String) : MethodArgs()

data class LoginUserArgs(val registration: Registration) : MethodArgs()

/**
 * Argument-free methods are objects, so parse returns the same instance for every such call.
 */
object LogoutArgs : MethodArgs()

data class UpdateUserArgs(val userAttributes: UserAttributes) : MethodArgs()

data class SetInAppMessageVisibilityArgs(val visibility: Intercom.Visibility) : MethodArgs()

data class SetLauncherVisibilityArgs(val visibility: Intercom.Visibility) : MethodArgs()

object PresentMessengerArgs : MethodArgs()

data class DisplayMessageComposerArgs(val message: String) : MethodArgs()

object PresentHelpCenterArgs : MethodArgs()

data class PresentSurveyArgs(val surveyId: String) : MethodArgs()

object GetUnreadConversationCountArgs : MethodArgs()

object HandlePushMessageArgs : MethodArgs()

data class PresentArticleArgs(val articleId: String) : MethodArgs()

data class PresentConversationArgs(val conversationId: String) : MethodArgs()

object FetchHelpCenterCollectionsArgs : MethodArgs()

data class SearchHelpCenterArgs(val searchTerm: String) : MethodArgs()

data class FetchHelpCenterCollectionArgs(val collectionId: String) : MethodArgs()
