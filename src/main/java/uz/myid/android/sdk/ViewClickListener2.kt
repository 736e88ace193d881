/*
 * Click callback that ignores the clicked view and forwards the click to the host's handler.
 */
package uz.myid.android.sdk

import android.view.View

internal class ViewClickListener2(
    val owner: ViewClickHost
) : Lambda(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        owner.handleViewClick()
    }
}
