/*
 * Click handler that forwards any view click to the fragment's viewModel.onActionClick.
 */
package uz.myid.android.sdk

import android.view.View

class FragmentClickAction(private val fragment: HostFragment2) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.onActionClick()
    }
}
