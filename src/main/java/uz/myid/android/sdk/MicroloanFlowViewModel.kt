/*
 * Drives the microloan user-data step. Intents either send navigation events or launch coroutine
 * jobs on coroutineScope, and the LoadUserDataForm action starts the first data load. Each branch
 * reads the current state as UserDataFormState to choose the route and build arguments. Jobs
 * receive this view model plus a request built from the client id in legacySessionData.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs

internal class MicroloanFlowViewModel(
    val restService: CreditFormsApi,
    val useCase: TokenInterceptor,
    val legacySessionData: LegacySessionData,
) : BaseViewModel2<MicroloanFlowEvent, UserDataAction, UserDataFormState>() {

    override fun onIntent(intent: FormAction2) {
        // Intents are compared by equality. One that matches none of the four branches does
        // nothing.
        when {
            // Continue is routed by state flags in priority order. The contact flag wins over
            // add-card. Only when both are false does it open send-application with
            // EmptyUserInformation.
            intent == FormAction2.ContinueClick -> {
                if ((currentState() as UserDataFormState).isContactScreenShow)
                    // Starts ContinueWithContactJob with the current client id instead of sending
                    // an event directly.
                    CoroutineLauncher.launch(coroutineScope, null, null, ContinueWithContactJob(this, legacySessionData.getClientId(), null), 3)
                else if ((currentState() as UserDataFormState).isAddCardScreenShow) {
                    // Passes the product id with the fixed checkType string exactly as written.
                    sendEvent(
                        MicroloanFlowEvent.OpenAddCardScreen(
                            MicroloanCheckCardArgs(
                                productId = (currentState() as UserDataFormState).productId,
                                checkType = "Oldanketa",
                            ),
                        ),
                    )
                } else {
                    sendEvent(
                        MicroloanFlowEvent.OpenSendApplicationScreen(
                            MicroloanSendApplicationArgs(
                                productId = (currentState() as UserDataFormState).productId,
                                user = EmptyUserInformation,
                            ),
                        ),
                    )
                }
            }
            // Copies both screen flags and the product id from the current state into the
            // questionnaire args.
            intent == FormAction2.EditUserData -> sendEvent(
                MicroloanFlowEvent.EditUserDataForm(
                    args = QuestionnaireFormArgs(
                        isAddCardScreenShow = (currentState() as UserDataFormState).isAddCardScreenShow,
                        isContactScreenShow = (currentState() as UserDataFormState).isContactScreenShow,
                        productId = (currentState() as UserDataFormState).productId,
                    ),
                ),
            )
            intent == FormAction2.ExitUserData -> sendEvent(MicroloanFlowEvent.ExitUserDataForm)
            // Repeats the load that LoadUserDataForm starts in onAction, using a fresh
            // ClientIdRequest.
            intent == FormAction2.RestartLoad -> CoroutineLauncher.launch(coroutineScope, null, null, LoadUserDataJob(this, ClientIdRequest(legacySessionData.getClientId()), null), 3)
        }
    }

    override fun onAction(action: UserDataAction) {
        // Only LoadUserDataForm is handled here, and every other action is ignored.
        when (action) {
            UserDataAction.LoadUserDataForm -> {
                val clientId = legacySessionData.getClientId()
                val request = ClientIdRequest(clientId)
                val job = LoadUserDataJob(this, request, null)
                CoroutineLauncher.launch(coroutineScope, null, null, job, 3)
            }

            else -> Unit
        }
    }
}
