/*
 * Logs in an identified Intercom user from the registration in the arguments and answers the
 * Flutter call only when the SDK reports back. The callback keeps the arguments so that its info
 * and error log lines name the same registration. It maps an SDK failure to a native-library error
 * carrying the SDK's message and code.
 */
package app.intercom

import android.util.Log
import app.arguments.LoginUserArgs
import app.common.ErrorCodes
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

class LoginUserHandler : IntercomMethodHandler<LoginUserArgs>() {
  fun handle(
    arguments: LoginUserArgs,
    result: MethodChannel.Result,
  ) {
    Log.i("Demoapp+Intercom", "loginUserWithUserId(${arguments.registration})")
    // No reply is sent here; the result is answered later by onSuccess or onFailure.
    Intercom.client().loginIdentifiedUser(arguments.registration, LoginStatusCallback(arguments, result))
  }

  class LoginStatusCallback(
    private val arguments: LoginUserArgs,
    private val result: MethodChannel.Result,
  ) : IntercomStatusCallback {
    override fun onFailure(intercomError: IntercomError) {
      Log.e("Demoapp+Intercom", "loginUserWithUserId(${arguments.registration}) failed: ${intercomError.errorMessage}")
      return result.error(
        ErrorCodes.nativeLibrary.code,
        intercomError.errorMessage,
        intercomError.errorCode,
      )
    }

    override fun onSuccess() {
      Log.i("Demoapp+Intercom", "loginUserWithUserId(${arguments.registration}) success")
      return result.success(null)
    }
  }
}
