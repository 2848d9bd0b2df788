/*
 * Copies the id, title and summary of each help center object into a map. Collection content also
 * gets an articles list of maps with the same three keys, in the SDK's order.
 */
package app.common

import io.intercom.android.sdk.helpcenter.api.HelpCenterArticleSearchResult
import io.intercom.android.sdk.helpcenter.collections.HelpCenterCollection
import io.intercom.android.sdk.helpcenter.sections.HelpCenterCollectionContent

// The SDK's help center objects as the maps and lists that the channel carries.

fun serializeCollection(collection: HelpCenterCollection) =
  mapOf("id" to collection.id, "title" to collection.title, "summary" to collection.summary)

fun serializeCollectionContent(content: HelpCenterCollectionContent) = mapOf(
  "id" to content.id,
  "title" to content.title,
  "summary" to content.summary,
  "articles" to content.articles.map { mapOf("id" to it.id, "title" to it.title, "summary" to it.summary) },
)

/**
 * Results use the same three keys as articles, so both share one shape.
 */
fun serializeSearchResult(result: HelpCenterArticleSearchResult) =
  mapOf("id" to result.id, "title" to result.title, "summary" to result.summary)
