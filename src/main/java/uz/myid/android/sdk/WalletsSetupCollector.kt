/*
 * Suspending consumer that forwards each PagingData to the owner's wallet adapter.
 */
package uz.myid.android.sdk

import androidx.paging.PagingData
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

class WalletsSetupCollector(
    private val owner: WalletsBigFragment,
) : suspend (PagingData<Transaction>) -> Unit {

    override suspend fun invoke(value: PagingData<Transaction>) {
        // Does nothing while the adapter is null.
        owner.walletAdapter?.submitData(value)
    }
}
