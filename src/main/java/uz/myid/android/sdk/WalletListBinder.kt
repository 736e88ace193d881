/*
 * Listener that pushes the wallet list of each incoming balance model into a list adapter and
 * hides the list view when it is empty. It skips rebinding when the new list equals the previous
 * one.
 */
package uz.myid.android.sdk

import android.view.View

internal class WalletListBinder(private val binding: ViewBindingHolder3) : ValueListener<Any> {

    private var wallets: List<Any>? = null

    override fun accept2(model: Any) {
        // The model must be a BalanceModel; any other type throws ClassCastException.
        val d = (model as BalanceModel).wallets
        val previousList = this.wallets
        this.wallets = d

        // The first call always binds because no previous list exists yet; after that, binding
        // happens only when the list's contents change.
        if (previousList == null || d != previousList) {
            val b = binding
            b.viewBinding.run {
                wallets.visibility = if (d.isEmpty()) View.GONE else View.VISIBLE
                b.recyclerViewDelegate.adapter.setItems(d)
            }
        }
    }
}
