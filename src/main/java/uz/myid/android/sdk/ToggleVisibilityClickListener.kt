/*
 * Click handler that flips the isLoadingTerm flag on each click and ignores the clicked view.
 */
package uz.myid.android.sdk

import android.view.View

class ToggleVisibilityClickListener(val viewModel: SpsFragment) : Lambda(1), (View) -> Unit {

    override fun invoke(view: View) {
        val isLoadingTerm = viewModel.isLoadingTerm
        isLoadingTerm.set(!isLoadingTerm.get())
    }
}
