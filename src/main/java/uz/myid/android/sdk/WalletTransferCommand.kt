package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PContract

/**
 * A transfer to a currency wallet: the transfer screen with the wallet as receiver and [amount]
 * (in sums, sent in minor units) filled in.
 */
class WalletTransferCommand(val wallet: Wallet, val amount: Double) : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = TransferCardToCardFragment().apply {
        arguments = bundleOf(
            "uz.gallenex.retail.ui.main.fragments.p2p.sub" to
                TransferP2PContract.Argument.WalletArgument(wallet, Math.round(amount * 100)),
            "p2p.receiver.card.currency.key" to wallet.currency?.let { Currency.fromValue(it) },
        )
    }
}
