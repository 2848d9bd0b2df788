// Stand-in for the Intercom Android SDK's registration: the SDK cannot be had here.
package io.intercom.android.sdk.identity

/**
 * Who logs in: a user id, an email, or both.
 */
data class Registration(val userId: String? = null, val email: String? = null)
