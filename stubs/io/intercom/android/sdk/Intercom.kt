// Stand-in for the Intercom Android SDK's client: neither the SDK nor the service behind it can be
// had here, so it keeps in memory what the SDK would keep or fetch and answers each call from it.
package io.intercom.android.sdk

import io.intercom.android.sdk.helpcenter.api.CollectionContentRequestCallback
import io.intercom.android.sdk.helpcenter.api.CollectionRequestCallback
import io.intercom.android.sdk.helpcenter.api.HelpCenterArticleSearchResult
import io.intercom.android.sdk.helpcenter.api.SearchRequestCallback
import io.intercom.android.sdk.helpcenter.collections.HelpCenterCollection
import io.intercom.android.sdk.helpcenter.sections.HelpCenterCollectionContent
import io.intercom.android.sdk.identity.Registration

/**
 * The one client. What it keeps is public to read; the host fills [helpCenter] and
 * [unreadConversationCount] in place of the service's data. Callbacks answer at once.
 */
class Intercom private constructor() {
  enum class Visibility { VISIBLE, GONE }

  /** The message composer, open with its text. */
  data class Composer(val message: String)

  var userHash: String? = null
    private set
  var registration: Registration? = null
    private set
  var userAttributes: Map<String, Any?> = emptyMap()
    private set
  var inAppMessageVisibility = Visibility.VISIBLE
    private set
  var launcherVisibility = Visibility.VISIBLE
    private set

  /** What is presented now: an [IntercomSpace], an [IntercomContent] or a [Composer]. */
  var presented: Any? = null
    private set
  var pushMessagesHandled = 0
    private set
  var unreadConversationCount = 0
  val helpCenter = mutableListOf<HelpCenterCollectionContent>()

  fun setUserHash(userHash: String) {
    this.userHash = userHash
  }

  fun loginIdentifiedUser(registration: Registration, callback: IntercomStatusCallback) {
    if (registration.userId.isNullOrEmpty() && registration.email.isNullOrEmpty()) {
      return callback.onFailure(IntercomError(400, "A registration needs a user id or an email"))
    }
    this.registration = registration
    callback.onSuccess()
  }

  fun logout() {
    registration = null
    userAttributes = emptyMap()
  }

  fun updateUser(userAttributes: UserAttributes, callback: IntercomStatusCallback) {
    if (registration == null) return callback.onFailure(IntercomError(401, "No user is logged in"))
    this.userAttributes += userAttributes.attributes
    callback.onSuccess()
  }

  fun setInAppMessageVisibility(visibility: Visibility) {
    inAppMessageVisibility = visibility
  }

  fun setLauncherVisibility(visibility: Visibility) {
    launcherVisibility = visibility
  }

  fun present(space: IntercomSpace = IntercomSpace.Home) {
    presented = space
  }

  fun presentContent(content: IntercomContent) {
    presented = content
  }

  fun displayMessageComposer(message: String) {
    presented = Composer(message)
  }

  fun handlePushMessage() {
    pushMessagesHandled++
  }

  fun fetchHelpCenterCollections(callback: CollectionRequestCallback) =
    callback.onComplete(helpCenter.map { HelpCenterCollection(it.id, it.title, it.summary) })

  fun fetchHelpCenterCollection(collectionId: String, callback: CollectionContentRequestCallback) {
    val collection = helpCenter.find { it.id == collectionId } ?: return callback.onError(404)
    callback.onComplete(collection)
  }

  fun searchHelpCenter(searchTerm: String, callback: SearchRequestCallback) = callback.onComplete(
    helpCenter.flatMap { it.articles }
      .filter { it.title.contains(searchTerm, true) || it.summary.contains(searchTerm, true) }
      .map { HelpCenterArticleSearchResult(it.id, it.title, it.summary) },
  )

  companion object {
    private val client = Intercom()

    fun client() = client
  }
}

/**
 * Why the SDK refused a call.
 */
class IntercomError(val errorCode: Int, val errorMessage: String)

/**
 * Told once whether a user call went through.
 */
interface IntercomStatusCallback {
  fun onSuccess()

  fun onFailure(intercomError: IntercomError)
}

/**
 * A content item that can be presented, by its id.
 */
sealed class IntercomContent {
  data class Article(val articleId: String) : IntercomContent()

  data class Conversation(val conversationId: String) : IntercomContent()

  data class Survey(val surveyId: String) : IntercomContent()
}

/**
 * A space of the messenger; [Home] is the one that `present()` shows.
 */
enum class IntercomSpace { Home, HelpCenter }

/**
 * The attributes to set on the logged-in user, by name.
 */
class UserAttributes(val attributes: Map<String, Any?>)
