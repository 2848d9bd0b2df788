// Stand-in for the Intercom Android SDK's help center content: the SDK cannot be had here.
package io.intercom.android.sdk.helpcenter.sections

/**
 * One collection with its articles.
 */
class HelpCenterCollectionContent(
  val id: String,
  val title: String,
  val summary: String,
  val articles: List<HelpCenterArticle>,
)

/**
 * One article of a collection.
 */
class HelpCenterArticle(val id: String, val title: String, val summary: String)
