// Stand-in for the Intercom Android SDK's help center requests: the SDK cannot be had here.
package io.intercom.android.sdk.helpcenter.api

import io.intercom.android.sdk.helpcenter.collections.HelpCenterCollection
import io.intercom.android.sdk.helpcenter.sections.HelpCenterCollectionContent

/**
 * An article that a search found.
 */
class HelpCenterArticleSearchResult(val id: String, val title: String, val summary: String)

/**
 * Told once how the request for all collections went.
 */
interface CollectionRequestCallback {
  fun onComplete(response: List<HelpCenterCollection>)

  fun onError(errorCode: Int)

  fun onFailure()
}

/**
 * Told once how the request for one collection went.
 */
interface CollectionContentRequestCallback {
  fun onComplete(response: HelpCenterCollectionContent)

  fun onError(errorCode: Int)

  fun onFailure()
}

/**
 * Told once how a search went.
 */
interface SearchRequestCallback {
  fun onComplete(response: List<HelpCenterArticleSearchResult>)

  fun onError(errorCode: Int)

  fun onFailure()
}
