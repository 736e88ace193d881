/*
 * Maps form intents and initialization to analytics events tracked through the given manager; the
 * message, action and label callbacks only pass their value to the matching ValueUtils call.
 * onInit tracks the screen event before the view event.
 */
package uz.myid.android.sdk

class AnalyticsIntentHandler(private val analyticsManager: AnalyticsManager) : AnalyticsMessageSink {
    
    override fun onMessage(message: Any?) {
        ValueUtils.requireMessage(message)
    }
    
    override fun onAction(action: Any?) {
        ValueUtils.requireAction(action)
    }
    
    override fun onLabel(label: Any?) {
        ValueUtils.requireLabel(label)
    }
    
    override fun onIntent(intent: Any?) {
        // ContinueClick tracks two events in order: the microloan next-add-card event here, then
        // OldFormContinueClickEvent below. EditUserData tracks only one event, and other intents
        // track none.
        val event = when (intent as FormAction2) {
            FormAction2.ContinueClick -> MicroloanAnalyticsEvent(MicroloanEventName.OLD_ANKETA_NEXT_ADD_CARD)
            else -> null
        }
        event?.let { analyticsManager.track(it) }
        when (intent) {
            FormAction2.EditUserData -> analyticsManager.track(OldFormEditUserDataEvent())
            FormAction2.ContinueClick -> analyticsManager.track(OldFormContinueClickEvent())
            else -> {}
        }
    }
    
    override fun onInit() {
        analyticsManager.track(MicroloanOldFormScreen())
        analyticsManager.track(MicroloanAnalyticsEvent(MicroloanEventName.OLD_ANKETA_VIEW))
    }
}
