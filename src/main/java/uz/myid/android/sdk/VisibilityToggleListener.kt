/*
 * On each call, flips the owner dialog's isBalanceHidden flag to its opposite value.
 */
package uz.myid.android.sdk

import android.view.View

class VisibilityToggleListener(
    val owner: BalanceDetailsDialog
) : Lambda(1), Function1<View, Unit> {

    override fun invoke(p: View) {
        val hidden = owner.isBalanceHidden
        hidden.set(!hidden.get())
    }
}
