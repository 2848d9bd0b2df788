/*
 * Presents the Intercom survey whose ID is in the arguments and answers the Flutter call with a
 * null success right after issuing the request.
 */
package app.intercom

import app.arguments.PresentSurveyArgs
import io.flutter.plugin.common.MethodChannel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

class PresentSurveyHandler : IntercomMethodHandler<PresentSurveyArgs>() {
  fun handle(
    arguments: PresentSurveyArgs,
    result: MethodChannel.Result,
  ) {
    Intercom.client().presentContent(IntercomContent.Survey(arguments.surveyId))
    return result.success(null)
  }
}
