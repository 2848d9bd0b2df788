/*
 * Opens the Intercom message composer prefilled with the message from the arguments, then answers
 * the Flutter call with a null success.
 */
package app.intercom

import app.arguments.DisplayMessageComposerArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom

class DisplayMessageComposerHandler : IntercomMethodHandler<DisplayMessageComposerArgs>() {
  fun handle(
    arguments: DisplayMessageComposerArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().displayMessageComposer(arguments.message)
    return result.success(null)
  }
}
