/*
 * A click callback that forwards each view click to the fragment's onViewClicked.
 */
package uz.myid.android.sdk

import android.view.View

class ViewClickAction(
    val owner: DepositSelectSourceFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.onViewClicked()
    }
}
