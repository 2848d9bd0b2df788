/*
 * Fetches one help center collection's content by its ID from Intercom and answers the Flutter
 * call asynchronously through a callback object that holds the pending result. handle returns as
 * soon as the request starts. The callback later either converts the response with
 * serializeCollectionContent or reports a native-library error.
 */
package app.intercom

import app.arguments.FetchHelpCenterCollectionArgs
import app.common.ErrorCodes
import app.common.serializeCollectionContent
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.helpcenter.api.CollectionContentRequestCallback
import io.intercom.android.sdk.helpcenter.sections.HelpCenterCollectionContent

class FetchHelpCenterCollectionHandler : IntercomMethodHandler<FetchHelpCenterCollectionArgs>() {
  fun handle(
    arguments: FetchHelpCenterCollectionArgs,
    result: MethodChannel.Result,
  ) = Intercom.client().fetchHelpCenterCollection(arguments.collectionId, FetchHelpCenterCollectionCallback(result))

  class FetchHelpCenterCollectionCallback(private val result: MethodChannel.Result) : CollectionContentRequestCallback {
    override fun onComplete(response: HelpCenterCollectionContent) = result.success(serializeCollectionContent(response))

    // The SDK's numeric error code becomes the error details string, e.g. code 3 arrives in
    // Flutter as "3".
    override fun onError(errorCode: Int) = result.error(
      ErrorCodes.nativeLibrary.code,
      "Error fetching help center collections",
      errorCode.toString(),
    )

    // This path has no code, so the fixed detail "Failure" tells it apart from onError.
    override fun onFailure() = result.error(
      ErrorCodes.nativeLibrary.code,
      "Error fetching help center collections",
      "Failure",
    )
  }
}
