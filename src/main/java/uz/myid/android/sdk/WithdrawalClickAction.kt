/*
 * Forwards each click to the fragment's handleClick, ignoring which view was clicked.
 */
package uz.myid.android.sdk

import android.view.View

public class WithdrawalClickAction(public val presenter: DepositWithdrawalFragment) : Function1<View, Unit> {
    public override fun invoke(view: View) {
        presenter.handleClick()
    }
}
