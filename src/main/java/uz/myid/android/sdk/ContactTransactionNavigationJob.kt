/*
 * Decides where the contact transfer flow goes. It shows the sheet, checks the client role and
 * then whether a USD wallet exists, and hides the sheet again. It then opens the contact
 * transaction or posts a missing-wallet effect with localized texts.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uz.myid.android.sdk.AsiaPayBottomSheetState as TransferScreenState
import uz.myid.android.sdk.IntlTransactionsEffect as TransactionsEffect
import uz.anormobile.retail.R

internal class ContactTransactionNavigationJob(private val executor: InternationalTransactionsRequestExecutor) {

    suspend fun navigate(scope: CoroutineScope) {
        executor.postState(TransferScreenState.SheetVisibility(true))
        val hasRoleBefore = executor.checkClientRole()
        val usdWalletJob = scope.async {
            executor.storeHelper.hasUsdWallet()
        }
        // Awaiting straight after async means the wallet check runs after the role check has
        // finished, not alongside it.
        val hasUsdWallet = usdWalletJob.await() as Boolean
        executor.postState(TransferScreenState.SheetVisibility(false))

        // If the role check is false but a USD wallet exists, neither branch matches and no effect
        // is posted.
        when {
            hasRoleBefore && hasUsdWallet -> {
                executor.postEffect(TransactionsEffect.OpenContactTransaction)
            }
            !hasUsdWallet -> {
                val resources = executor.resourceManager
                executor.postEffect(
                    TransactionsEffect.ShowMissingWallet(
                        resources.getString(R.string.international_transfer_you_dont_have_currency_wallet),
                        resources.getString(R.string.international_transfer_add_currency_wallet),
                        1
                    )
                )
            }
        }
    }
}
