package app.intercom

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The class the Flutter engine creates: it opens the `app.intercom` channel when attached and
 * answers each call through [IntercomMethodHandler.dispatch].
 */
class IntercomPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
  /**
   * Set only on attach. Detaching an unattached plugin throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Tests and the example host send on this exact name.
    channel = MethodChannel(binding.binaryMessenger, "app.intercom")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = IntercomMethodHandler.dispatch(call, result)

  /**
   * Only clears the handler. A later attach makes a new channel.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) = channel.setMethodCallHandler(null)
}
