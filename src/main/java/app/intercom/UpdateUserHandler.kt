/*
 * Sends the user attributes from the arguments to Intercom and answers the Flutter call once the
 * SDK reports back. Success replies with null. Failure becomes a native-library error carrying the
 * SDK's error message and code, and it is not logged.
 */
package app.intercom

import app.arguments.UpdateUserArgs
import app.common.ErrorCodes
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

class UpdateUserHandler : IntercomMethodHandler<UpdateUserArgs>() {
  fun handle(
    arguments: UpdateUserArgs,
    result: MethodChannel.Result,
  ) = Intercom.client().updateUser(arguments.userAttributes, UpdateUserCallback(result))

  class UpdateUserCallback(private val result: MethodChannel.Result) : IntercomStatusCallback {
    override fun onFailure(intercomError: IntercomError) = result.error(
      ErrorCodes.nativeLibrary.code,
      intercomError.errorMessage,
      intercomError.errorCode,
    )

    override fun onSuccess() = result.success(null)
  }
}
