/*
 * Searches Intercom help center articles for the arguments' search term and answers the Flutter
 * call asynchronously from a callback that holds the pending result. Each hit is converted with
 * serializeSearchResult in SDK order, so Flutter receives a list, which is empty when nothing
 * matches.
 */
package app.intercom

import app.arguments.SearchHelpCenterArgs
import app.common.ErrorCodes
import app.common.serializeSearchResult
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.helpcenter.api.HelpCenterArticleSearchResult
import io.intercom.android.sdk.helpcenter.api.SearchRequestCallback

class SearchHelpCenterHandler : IntercomMethodHandler<SearchHelpCenterArgs>() {
  fun handle(
    arguments: SearchHelpCenterArgs,
    result: MethodChannel.Result,
  ) = Intercom.client().searchHelpCenter(arguments.searchTerm, SearchResultsCallback(result))

  class SearchResultsCallback(private val result: MethodChannel.Result) : SearchRequestCallback {
    override fun onComplete(response: List<HelpCenterArticleSearchResult>) =
      result.success(response.map { serializeSearchResult(it) })

    // The SDK's numeric code is sent as the detail string; onFailure has no code and sends
    // "Failure" instead.
    override fun onError(errorCode: Int) = result.error(
      ErrorCodes.nativeLibrary.code,
      "Error searching help center",
      errorCode.toString(),
    )

    override fun onFailure() = result.error(
      ErrorCodes.nativeLibrary.code,
      "Error searching help center",
      "Failure",
    )
  }
}
