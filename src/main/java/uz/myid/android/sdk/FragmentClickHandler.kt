/*
 * Forwards every view click to the fragment view model's onActionClick.
 */
package uz.myid.android.sdk

import android.view.View

class FragmentClickHandler(
    val fragment: IssuingPolicyFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.viewModel.onActionClick()
    }
}
