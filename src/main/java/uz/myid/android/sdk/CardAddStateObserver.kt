/*
 * Observes an untyped state value and reveals the add-wallet screen's not-client info and hint
 * views.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment

class CardAddStateObserver(private val fragment: AddWalletFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value != null) onStateChanged(value)
    }

    /**
     * Only the not-client role changes anything, and these views are never hidden again here.
     */
    fun onStateChanged(state: Any) {
        if (state == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
            fragment.binding.notClientInfoView.visibility = View.VISIBLE
            fragment.binding.notClientHintView.visibility = View.VISIBLE
        }
    }
}
