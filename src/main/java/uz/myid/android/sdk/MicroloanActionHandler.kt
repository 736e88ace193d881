/*
 * A view model that reacts to one action, GetCreditHistory, and one intent, UpdateProductStatuses,
 * by launching completeFastMicroCredit in viewModelScope. It ignores every other action or intent.
 */
package uz.myid.android.sdk

class MicroloanActionHandler(
    private val creditRepository: CreditRepositoryImpl2,
) : BaseViewModel3() {
    override fun handleAction(action: Any?) {
        when (action) {
            is DashboardAction.GetCreditHistory -> {
                CoroutineLauncher.launch(viewModelScope) {
                    creditRepository.completeFastMicroCredit()
                }
            }
        }
    }

    override fun handleIntent(intent: Any?) {
        when (intent) {
            HomeIntent2.UpdateProductStatuses -> {
                CoroutineLauncher.launch(viewModelScope) {
                    creditRepository.completeFastMicroCredit()
                }
            }
        }
    }

    companion object {
        val creditTypes = setOf("Microloan", "FastMicroloanDbo")
    }
}
