// Stand-in for the Flutter engine's plugin interface: the engine cannot run here, so the host
// that plays it attaches a plugin with a binding that carries the messenger.
package io.flutter.embedding.engine.plugins

import io.flutter.plugin.common.BinaryMessenger

/**
 * A plugin that the engine attaches and detaches.
 */
interface FlutterPlugin {
  fun onAttachedToEngine(binding: FlutterPluginBinding)

  fun onDetachedFromEngine(binding: FlutterPluginBinding)

  /**
   * What the engine hands a plugin on attach.
   */
  class FlutterPluginBinding(val binaryMessenger: BinaryMessenger)
}
