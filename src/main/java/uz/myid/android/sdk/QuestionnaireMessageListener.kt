/*
 * Maps questionnaire states and user intents to MicroloanAnketaEvent analytics events and sends
 * each match to the analytics manager. Anything unmatched yields null and is not tracked. Dropdown
 * openings and answer picks are told apart by question key, and answer picks carry the chosen
 * answerKey as choice_id.
 */
package uz.myid.android.sdk

internal class QuestionnaireMessageListener(
    private val analytics: AnalyticsManager
) : AnalyticsMessageSink {
    /**
     * Clearing has no analytics effect.
     */
    override fun onClear() {
    }

    override fun onMessage(message: Any?) {
        // The message must be a QuestionnaireState; any other value, including null, makes the
        // cast throw.
        when (message as QuestionnaireState) {
            is QuestionnaireState.QuestionnaireResult -> {
                // Only a QuestionnaireResult is tracked, as the questionnaire view event.
                MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_VIEW)
            }

            else -> null
        }?.let { analytics.track(it) }
    }

    override fun trackIntent(intent: Any) {
        // The intent must be a QuestionnaireIntent for the cast; the branches then match
        // ContractResult subtypes.
        when (val o = intent as QuestionnaireIntent) {
            is ContractResult.DropDownClicked -> {
                // Four keys map to dropdown events; any other key, including "registeredAddress",
                // is not tracked here.
                when (o.key) {
                    "microloanPurpose" ->
                        MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_TARGET)

                    "job" ->
                        MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_WORK)
                    "maritalStatus" ->
                        MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_FAM)
                    "education" ->
                        MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_EDU)
                    else -> null
                }
            }

            is ContractResult.AnswerSelected -> {
                // For example, a pick under key "job" with answerKey "a1" tracks
                // QUESTIONNAIRE_BOTTOM_SHEET_WORKS with choice_id "a1"; "registeredAddress" is
                // tracked only in this branch.
                when (o.question.key) {
                    "microloanPurpose" ->
                        MicroloanAnketaEvent(
                            event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_TARGETS,
                            params = singletonPair("choice_id", o.answerKey)
                        )

                    "job" ->
                        MicroloanAnketaEvent(
                            event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_WORKS,
                            params = singletonPair("choice_id", o.answerKey)
                        )

                    "maritalStatus" -> MicroloanAnketaEvent(
                        event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_FAMILY,
                        params = singletonPair("choice_id", o.answerKey)
                    )

                    "education" -> MicroloanAnketaEvent(
                        event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_EDUC,
                        params = singletonPair("choice_id", o.answerKey)
                    )

                    "registeredAddress" -> MicroloanAnketaEvent(
                        event = QuestionnaireEvent.QUESTIONNAIRE_MARK_ADDRESS,
                        params = singletonPair("choice_id", o.answerKey)
                    )


                    else -> null
                }
            }

            is ContractResult.TextChanged -> MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_INPUT_OTHER)
            // SubmitClicked is matched by equality with a single object, not by type check.
            ContractResult.SubmitClicked -> MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_NEXT_CONTACT)
            else -> null
        }?.let { analytics.track(it) }
    }
}
