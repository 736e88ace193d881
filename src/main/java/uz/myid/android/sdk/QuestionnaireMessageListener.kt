package uz.myid.android.sdk

internal class QuestionnaireMessageListener(
    private val analytics: AnalyticsManager
) : AnalyticsMessageSink {
    override fun onReset() {
    }

    /**
     * Casts without checking, so any message that is not a QuestionnaireState throws
     * ClassCastException. Only QuestionnaireResult is tracked.
     */
    override fun trackMessage(message: Any) {
        when (message as QuestionnaireState) {
            is QuestionnaireState.QuestionnaireResult -> {
                MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_VIEW)
            }

            else -> null
        }?.let { analytics.track(it) }
    }

    /**
     * Casts without checking, so any intent that is not a QuestionnaireIntent throws. Keys not
     * listed below produce no event.
     */
    override fun handleIntent(intent: Any) {
        when (val o = intent as QuestionnaireIntent) {
            is QuestionnaireIntent.ShowBottomSheet -> {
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

            is QuestionnaireIntent.OptionSelected -> {
                // Only the selection under "registeredAddress" maps to a different event name, and
                // every listed key sends its choice_id.
                when (o.question.key) {
                    "microloanPurpose" ->
                        MicroloanAnketaEvent(
                            event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_TARGETS,
                            params = TextStyleMerger.singletonPair("choice_id", o.choiceId)
                        )

                    "job" ->
                        MicroloanAnketaEvent(
                            event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_WORKS,
                            params = TextStyleMerger.singletonPair("choice_id", o.choiceId)
                        )

                    "maritalStatus" -> MicroloanAnketaEvent(
                        event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_FAMILY,
                        params = TextStyleMerger.singletonPair("choice_id", o.choiceId)
                    )

                    "education" -> MicroloanAnketaEvent(
                        event = QuestionnaireEvent.QUESTIONNAIRE_BOTTOM_SHEET_EDUC,
                        params = TextStyleMerger.singletonPair("choice_id", o.choiceId)
                    )

                    "registeredAddress" -> MicroloanAnketaEvent(
                        event = QuestionnaireEvent.QUESTIONNAIRE_MARK_ADDRESS,
                        params = TextStyleMerger.singletonPair("choice_id", o.choiceId)
                    )


                    else -> null
                }
            }

            is QuestionnaireIntent.OtherInput -> MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_INPUT_OTHER)
            // NextClick is matched as an object, so it needs no is-check.
            QuestionnaireIntent.NextClick -> MicroloanAnketaEvent(event = QuestionnaireEvent.QUESTIONNAIRE_NEXT_CONTACT)
            else -> null
        }?.let { analytics.track(it) }
    }
}
