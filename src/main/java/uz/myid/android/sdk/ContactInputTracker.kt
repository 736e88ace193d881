/*
 * Turns contact-input screen activity into analytics events: user intents are mapped in
 * trackIntent, loaded models in onMessage, and each new view in trackNewView, while any other
 * intent or message is ignored.
 */
package uz.myid.android.sdk

class ContactInputTracker(val analyticsManager: AnalyticsManager) : AnalyticsMessageSink {

    override fun trackIntent(intent: Any) {
        when (intent) {
            is ContactInputAction.ContactsSaved -> {
                analyticsManager.logEvent(MicroloanNextClickEvent())
            }

            is ContactInputAction.InputChanged -> {
                // Positions are zero-based, so the field at position 0 is reported as contact_1;
                // status is true when that field holds text.
                analyticsManager.logEvent(
                    ContactFieldChangedEvent(
                        buttonName = "contact_${intent.position + 1}",
                        status = intent.contactInputValue.isNotEmpty()
                    )
                )
            }

            else -> Unit
        }
    }

    override fun onMessage(message: Any?) {
        when (message) {
            is ContactInputEvent.ModelsLoaded -> {
                // Only the first model is reported, and a null or empty list yields an empty key.
                val key = message.models?.firstOrNull()?.key.orEmpty()
                // If there is no first model, error state or error text, the literal string "null"
                // is logged.
                val errorValue =
                    message.models?.firstOrNull()?.contactInputErrorState?.errorText?.toString()
                        ?: "null"
                analyticsManager.logEvent(
                    MicroloanErrorInputEvent(
                        fieldName = key,
                        textError = errorValue
                    )
                )
            }

            else -> Unit
        }
    }

    override fun trackNewView() {
        analyticsManager.logEvent(MicroloanViewEvent2())
    }
}
