/*
 * Handles the dashboard's request for active products by launching an ActiveProductsFetcher block,
 * given this executor, in the executor's scope. It also offers credit and deposit loaders that
 * turn repository results into plain lists.
 */
package uz.myid.android.sdk

internal class ActiveProductExecutor(
    private val creditRepository: CreditRepositoryImpl2,
    private val depositRepository: DepositRepository
) : MviExecutor<HomeIntent2, DashboardAction, MainState, HomeState, StatusEvent>() {

    // A failed request yields an empty list
    suspend fun loadCredits(): List<CreditInfoModel> =
        creditRepository.getActiveCredits().getOrNull().orEmpty()

    /**
     * A failed deposit request also yields an empty list.
     */
    suspend fun loadDeposits(): List<DepositInfoModel> =
        depositRepository.getActiveDeposits().getOrNull().orEmpty()

    override fun handleAction(action: DashboardAction, getState: () -> MainState) {
        val dashboardAction = action
        // Every other action is ignored.
        if (dashboardAction == DashboardAction.RequestActiveProducts) {
            CoroutineLauncher.launch(
                coroutineScope = scope,
                block = ActiveProductsFetcher(this)
            )
        }
    }
}
