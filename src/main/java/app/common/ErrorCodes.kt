package app.common

/**
 * The error codes sent on the channel: a failure of the Intercom SDK, or of the plugin itself
 * (an unknown method or bad arguments).
 */
enum class ErrorCodes(val code: String) {
  /**
   * Replies carry the string, not the enum name, as the error code.
   */
  nativeLibrary("native_library_error"),
  pluginLibrary("plugin_library_error"),
}
