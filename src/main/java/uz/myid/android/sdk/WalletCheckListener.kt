/*
 * Forwards a checked-state change, with the wallet it was bound to, to the view holder's listener;
 * nothing happens while that listener is null.
 */
package uz.myid.android.sdk

import android.widget.CompoundButton
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletCheckListener(
    private val owner: WalletListAdapter.WalletViewHolder,
    private val wallet: Wallet
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        owner.listener?.onWalletCheckChanged(wallet, isChecked)
    }
}
