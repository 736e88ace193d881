/*
 * Turns contact-input actions and events into ContactAnketaEvent analytics records and sends them
 * to AnalyticsManager. onIntent maps user actions, onMessage maps the details-input event, and
 * onClear does nothing since no state is held.
 */
package uz.myid.android.sdk

class ContactEventTracker(
    private val analyticsManager: AnalyticsManager,
) : AnalyticsMessageSink {
    override fun onIntent(intent: Any?) {
        // Position 0 maps to the first element of each pair; any other position, negative ones
        // included, maps to the second. All other intent types give null.
        val event = when (intent) {
            is ContactInputAction.SelectPosition -> ContactAnketaEvent(
                event = if (intent.position == 0)
                    ContactInputElement.CONTACT_INPUT_CONTACT_ICON1
                else
                    ContactInputElement.CONTACT_INPUT_CONTACT_ICON2
            )

            is ContactInputAction.InputChanged -> ContactAnketaEvent(
                event = if (intent.position == 0)
                    ContactInputElement.CONTACT_INPUT_PHONE1
                else
                    ContactInputElement.CONTACT_INPUT_PHONE2
            )

            is ContactInputAction.ContactsSaved -> ContactAnketaEvent(
                event = ContactInputElement.CONTACT_INPUT_NEXT_ADD_CARD
            )

            else -> null
        }

        // Null events are dropped, so unhandled intents send nothing.
        event?.let(analyticsManager::track)
    }

    override fun onMessage(message: Any?) {
        // Only ContactDetailsInput is tracked, as a view event; all other messages are ignored.
        when (message) {
            is ContactInputEvent.ContactDetailsInput -> {
                val event = ContactAnketaEvent(
                    event = ContactInputElement.CONTACT_INPUT_VIEW
                )
                analyticsManager.track(event)
            }
        }
    }

    override fun onClear() {
    }
}
