/*
 * Routes each incoming Flutter method call to the Intercom handler that matches its parsed
 * argument type. dispatch parses the call through MethodArgs.parse, creates a fresh handler for
 * each call, and hands it both the arguments and the pending result. The handler answers that
 * result either directly or later from an SDK callback. Any IllegalArgumentException thrown while
 * parsing or dispatching is turned into a plugin-library error carrying the raw call arguments,
 * including the one raised for an argument type with no branch.
 */
package app.intercom

import app.arguments.DisplayMessageComposerArgs
import app.arguments.FetchHelpCenterCollectionArgs
import app.arguments.FetchHelpCenterCollectionsArgs
import app.arguments.GetUnreadConversationCountArgs
import app.arguments.HandlePushMessageArgs
import app.arguments.LoginUserArgs
import app.arguments.LogoutArgs
import app.arguments.MethodArgs
import app.arguments.PresentArticleArgs
import app.arguments.PresentConversationArgs
import app.arguments.PresentHelpCenterArgs
import app.arguments.PresentMessengerArgs
import app.arguments.PresentSurveyArgs
import app.arguments.SearchHelpCenterArgs
import app.arguments.SetInAppMessageVisibilityArgs
import app.arguments.SetLauncherVisibilityArgs
import app.arguments.SetUserHashArgs
import app.arguments.UpdateUserArgs
import app.common.ErrorCodes
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Ties each handler to its argument class through Args. It declares no abstract members, so each
 * subclass defines its own handle signature.
 */
abstract class IntercomMethodHandler<Args : MethodArgs> {
  companion object {
    /**
     * Entry point for the method channel. The result is answered either by the chosen handler, or
     * here with an error when no branch matches or an IllegalArgumentException escapes.
     */
    fun dispatch(call: MethodCall, result: MethodChannel.Result) {
      try {
        // The first matching is-check wins, so branch order matters only if argument classes share
        // a supertype among these cases.
        when (val arguments = MethodArgs.parse(call)) {
          is SetUserHashArgs -> {
            SetUserHashHandler().handle(arguments, result)
          }
          is LoginUserArgs -> {
            LoginUserHandler().handle(arguments, result)
          }
          is LogoutArgs -> {
            LogoutHandler().handle(arguments, result)
          }
          is UpdateUserArgs -> {
            UpdateUserHandler().handle(arguments, result)
          }
          is SetInAppMessageVisibilityArgs -> {
            SetInAppMessageVisibilityHandler().handle(arguments, result)
          }
          is SetLauncherVisibilityArgs -> {
            SetLauncherVisibilityHandler().handle(arguments, result)
          }
          is PresentMessengerArgs -> {
            PresentMessengerHandler().handle(arguments, result)
          }
          is DisplayMessageComposerArgs -> {
            DisplayMessageComposerHandler().handle(arguments, result)
          }
          is PresentHelpCenterArgs -> {
            PresentHelpCenterHandler().handle(arguments, result)
          }
          is PresentSurveyArgs -> {
            PresentSurveyHandler().handle(arguments, result)
          }
          is GetUnreadConversationCountArgs -> {
            GetUnreadConversationCountHandler().handle(arguments, result)
          }
          is HandlePushMessageArgs -> {
            HandlePushMessageHandler().handle(arguments, result)
          }
          is PresentArticleArgs -> {
            PresentArticleHandler().handle(arguments, result)
          }
          is PresentConversationArgs -> {
            PresentConversationHandler().handle(arguments, result)
          }
          is FetchHelpCenterCollectionsArgs -> {
            FetchHelpCenterCollectionsHandler().handle(arguments, result)
          }
          is SearchHelpCenterArgs -> {
            SearchHelpCenterHandler().handle(arguments, result)
          }
          is FetchHelpCenterCollectionArgs -> {
            FetchHelpCenterCollectionHandler().handle(arguments, result)
          }
          else -> throw IllegalArgumentException("Method not found")
        }
      } catch (exception: IllegalArgumentException) {
        // Only IllegalArgumentException reaches here, and any other exception propagates. The
        // exception's message, e.g. "Method not found", becomes the error message, and the call's
        // raw arguments become the details.
        result.error(
          ErrorCodes.pluginLibrary.code,
          exception.message,
          call.arguments,
        )
      }
    }
  }
}
