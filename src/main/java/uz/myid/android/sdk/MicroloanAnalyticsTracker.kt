/*
 * Turns questionnaire intents and state messages into microloan analytics events sent through the
 * analytics manager. onStart logs the screen view. onIntent maps continue clicks, dropdown clicks,
 * option selections and text edits to events, chosen by the question or field key. onMessage logs
 * each opened dropdown. Keys outside the listed ones produce no event.
 */
package uz.myid.android.sdk

internal class MicroloanAnalyticsTracker(private val analyticsManager: AnalyticsManager) :
    AnalyticsMessageSink {

    override fun onIntent(intent: QuestionnaireIntent) {
        // ContinueClicked is matched by equality as a single value, while the other intents are
        // matched by type.
        if (intent == QuestionnaireIntent.ContinueClicked) {
            analyticsManager.track(QuestionnaireContinueClickEvent())
        } else if (intent is QuestionnaireIntent.DropDownClicked) {
            when (intent.key) {
                "microloanPurpose" -> analyticsManager.track(MicroloanPurposeClickEvent())
                "region" -> analyticsManager.track(RegionClickEvent())
                "education" -> analyticsManager.track(EducationClickEvent())
                "job" -> analyticsManager.track(JobClickEvent())
                "maritalStatus" -> analyticsManager.track(MaritalStatusClickEvent())
            }
        } else if (intent is QuestionnaireIntent.OptionSelected) {
            // The selected option value goes unchanged into whichever select event matches the
            // question key.
            val value = intent.value
            when (intent.question.key) {
                "microloanPurpose" -> analyticsManager.track(MicroloanPurposeSelectEvent(value))
                "region" -> analyticsManager.track(RegionSelectEvent(value))
                "education" -> analyticsManager.track(EducationSelectEvent(value))
                "job" -> analyticsManager.track(JobSelectEvent(value))
                "maritalStatus" -> analyticsManager.track(MaritalStatusSelectEvent(value))
            }
        } else if (intent is QuestionnaireIntent.TextChanged) {
            // Only livingAddress and purposeOther are tracked here; purposeOther sends the typed
            // text itself.
            when (intent.fieldKey) {
                "livingAddress" -> {
                    // Only whether the address is filled is logged, not its text: "abc" gives 1
                    // and "" gives 0.
                    if (intent.text.isNotEmpty()) {
                        analyticsManager.track(LivingAddressInputEvent(1))
                    } else {
                        analyticsManager.track(LivingAddressInputEvent(0))
                    }
                }

                "purposeOther" -> analyticsManager.track(PurposeOtherInputEvent(intent.text))
            }
        }
    }

    override fun onMessage(message: QuestionnaireState) {
        // Only DropDownOpened states are tracked; every other state passes without an event.
        if (message is QuestionnaireState.DropDownOpened) {
            when (message.currentDropDownQuestion.key) {
                "microloanPurpose" -> analyticsManager.track(MicroloanPurposeDropDownShownEvent())
                "region" -> analyticsManager.track(RegionDropDownShownEvent())
                "education" -> analyticsManager.track(EducationDropDownShownEvent())
                "job" -> analyticsManager.track(JobDropDownShownEvent())
                "maritalStatus" -> analyticsManager.track(MaritalStatusDropDownShownEvent())
            }
        }
    }

    override fun onStart() {
        analyticsManager.track(QuestionnaireViewEvent())
    }


}
