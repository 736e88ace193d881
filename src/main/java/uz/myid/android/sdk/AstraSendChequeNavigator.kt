/*
 * Navigation contract for the receiving-cheque flow: open it on a FragmentManager, close it, and
 * observe selection results through a ResultLoader, optionally narrowed by request key and card or
 * wallet filters.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendReceivingChequeArg

interface AstraSendChequeNavigator {
    fun openReceivingCheque(arg: AstraSendReceivingChequeArg, fragmentManager: FragmentManager)

    fun close()

    fun observeSelection(
        requestKey: String?,
        cardFilter: CardFilter?,
        walletFilter: WalletFilter?
    ): ResultLoader<NavResult>
}
