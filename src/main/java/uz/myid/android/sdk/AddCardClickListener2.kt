/*
 * Click handler that ignores the clicked view and makes the add-wallet fragment navigate back.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment

class AddCardClickListener2(private val fragment: AddWalletFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.navigateBack()
    }
}
