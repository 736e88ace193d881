/*
 * Maps recipient intents to state. An on-spot load fetches recipients for the current language, a
 * search shows Loading and then fetches by amount and category, and a select marks the chosen
 * item. Other intents are ignored.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job

class TransferViewModel2(

    val dispatchers: CoroutineDispatchers,
    val restService: RecipientLocationApi,
    val resourceManager: ResourceManager,
    languageManager: LanguageManager,
) : BaseViewModel3() {

    /**
     * This is read once at construction, so a later locale change is not picked up.
     */
    val languageCode = languageManager.currentLocale().language

    private var searchJob: Job? = null

    override fun handleIntent(intent: RecipientIntent) {
        when (intent) {
            is RecipientIntent.LoadOnSpot -> scope.launch {
                // This load is not kept in searchJob, so a later search leaves it running.
                updateState(RecipientState.Loaded(restService.getOnSpotRecipients(intent, languageCode)))
            }
            is RecipientIntent.Search -> {
                val amount = intent.amount
                updateState(RecipientState.Loading)
                searchJob?.cancel()
                searchJob = scope.launch {
                    // A newer search cancels the previous one, so only the latest posts a result.
                    val recipients = restService.getTransferRecipients(amount, intent.category)
                    updateState(RecipientState.Loaded(recipients))
                }
            }
            is RecipientIntent.Select -> updateState(RecipientState.Selected(intent.item))
            else -> Unit
        }
    }
}
