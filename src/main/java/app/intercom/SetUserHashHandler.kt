package app.intercom

import android.util.Log
import app.arguments.SetUserHashArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom

/**
 * Sets the user hash on the SDK client and replies at once, with no SDK callback involved.
 */
class SetUserHashHandler : IntercomMethodHandler<SetUserHashArgs>() {
  fun handle(
    arguments: SetUserHashArgs,
    result: MethodChannel.Result,
  ) {
    // The hash is an identity-verification secret, so its value is not logged
    Log.i("Demoapp+Intercom", "setUserHash()")
    Intercom.client().setUserHash(arguments.userHash)
    return result.success(null)
  }
}
