/*
 * View model that turns contact-details actions and intents into either a load of contact details
 * for the session's client id or one-shot effects. The initial load action and the restart intent
 * both launch the same GetContactDetailsCoroutine in the view model's scope, so a restart repeats
 * the first load exactly.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData

internal class LegacySessionViewModel(
    private val useCase: QuestionnaireUseCase,
    val legacySessionData: LegacySessionData
) : BaseViewModel3<ContactDetailsFormEvent, ContactFormEvent, ContactDetailsEffect>() {


    override fun handleAction(action: ContactDetailsFormEvent) {
        when (action) {
            ContactDetailsFormEvent.LoadContactDetailsFormData -> {
                // The coroutine object itself is the launch block. It gets this view model, a null
                // continuation and the client id from the session data given at construction.
                scope.launch(block = GetContactDetailsCoroutine(viewModel = this, clientId = legacySessionData.clientId, continuation = null))
            }
        }
    }

    /**
     * Exit and both open intents only emit effects. Only the restart intent starts work in the
     * scope.
     */
    override fun handleIntent(intent: ContactFormEvent) {
        when (intent) {
            is ContactFormEvent.ExitContactDetailsEvent -> effect(ContactDetailsEffect.Exit)
            is ContactFormEvent.LoadFormRestartEvent -> scope.launch(block = GetContactDetailsCoroutine(viewModel = this, clientId = legacySessionData.clientId, continuation = null))
            is ContactFormEvent.OpenContactInputDetailsEvent -> effect(ContactDetailsEffect.OpenContactInputDetails)
            is ContactFormEvent.OpenMicroloanSelectCardEvent -> effect(
                ContactDetailsEffect.OpenMicroloanSelectCard)

        }
    }

}
