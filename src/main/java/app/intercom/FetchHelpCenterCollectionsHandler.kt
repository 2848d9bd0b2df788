/*
 * Requests the list of all help center collections from Intercom and replies to the Flutter call
 * once the SDK calls back; the arguments are not read. Each returned collection is converted with
 * serializeCollection, so the call receives a list in the same order, which is empty when the SDK
 * returns none.
 */
package app.intercom

import app.arguments.FetchHelpCenterCollectionsArgs
import app.common.ErrorCodes
import app.common.serializeCollection
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.helpcenter.api.CollectionRequestCallback
import io.intercom.android.sdk.helpcenter.collections.HelpCenterCollection

class FetchHelpCenterCollectionsHandler : IntercomMethodHandler<FetchHelpCenterCollectionsArgs>() {
  fun handle(
    arguments: FetchHelpCenterCollectionsArgs,
    result: MethodChannel.Result,
  ) = Intercom.client().fetchHelpCenterCollections(FetchHelpCenterCollectionsCallback(result))

  class FetchHelpCenterCollectionsCallback(private val result: MethodChannel.Result) : CollectionRequestCallback {
    override fun onComplete(response: List<HelpCenterCollection>) = result.success(response.map { serializeCollection(it) })

    // The error details carry the SDK's numeric code as a string, while onFailure below sends
    // "Failure" instead.
    override fun onError(errorCode: Int) = result.error(
      ErrorCodes.nativeLibrary.code,
      "Error fetching help center collections",
      errorCode.toString(),
    )

    override fun onFailure() = result.error(
      ErrorCodes.nativeLibrary.code,
      "Error fetching help center collections",
      "Failure",
    )
  }
}
