// Stand-in for the Flutter engine's side of a method channel: the engine cannot run here, so the
// messenger delivers each call to the handler set on its channel name directly, with no codec.
package io.flutter.plugin.common

/**
 * One call on a channel: the method's name and its arguments, a map of named values or one value.
 */
class MethodCall(val method: String, val arguments: Any?) {
  /** The named argument, or null when it is missing or the arguments are no map. */
  @Suppress("UNCHECKED_CAST")
  fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}

/**
 * Holds the handler set on each channel name and delivers calls to it.
 */
class BinaryMessenger {
  val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler>()

  /**
   * Takes a method call handler here. The real BinaryMessenger takes a binary message handler.
   */
  fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
    if (handler == null) handlers.remove(channel) else handlers[channel] = handler
  }

  /** Delivers the call to the channel's handler, which answers it through [result]. */
  fun send(channel: String, call: MethodCall, result: MethodChannel.Result) =
    handlers.getValue(channel).onMethodCall(call, result)
}

/**
 * A named channel on a messenger.
 */
class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
  fun setMethodCallHandler(handler: MethodCallHandler?) = messenger.setMessageHandler(name, handler)

  /**
   * Handles the calls that reach the channel.
   */
  interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: Result)
  }

  /**
   * The reply to one call.
   */
  interface Result {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
  }
}
