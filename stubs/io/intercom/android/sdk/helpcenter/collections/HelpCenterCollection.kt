// Stand-in for the Intercom Android SDK's help center collection: the SDK cannot be had here.
package io.intercom.android.sdk.helpcenter.collections

/**
 * One collection, without its articles.
 */
class HelpCenterCollection(val id: String, val title: String, val summary: String)
