/*
 * Turns a fragment's back navigation into a View click callback; the clicked view is ignored.
 */
package uz.myid.android.sdk

import android.view.View
import kotlin.Unit

private class NavigateBackClickHandler(private val presenter: ZayavkaInfoFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        presenter.navigateBack()
    }
}
