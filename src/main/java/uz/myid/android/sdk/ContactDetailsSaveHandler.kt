/*
 * View model that reacts to contact input actions. A save action launches a SaveContactsEffect
 * whose request is built from the session's client id and the submitted contacts. An exit action
 * emits a navigation event.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.contact.input.details.form.ui.model.ContactSaveDetails

class ContactDetailsSaveHandler(
    private val service: FormsApi,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val legacySessionData: LegacySessionData
) : BaseViewModel3() {

    override fun handleIntent(intent: ContactInputAction) {
        // Only these two actions do anything; every other ContactInputAction is ignored.
        when (intent) {
            is ContactInputAction.ContactsSaved -> {
                // The request pairs the current legacy session clientId with the intent's
                // contacts, and this view model is passed as the requester.
                scope.launchTask(
                    action = SaveContactsEffect(
                        requester = this,
                        saveContactsRequest = SaveContactsRequest(
                            clientId = legacySessionData.clientId,
                            contacts = intent.contacts
                        ),
                        null
                    )
                )
            }
            is ContactInputAction.ExitContactInputScreen -> navigate(
                event = NavigationEvent10.ExitContactInputScreen
            )
            else -> {}
        }
    }
}
