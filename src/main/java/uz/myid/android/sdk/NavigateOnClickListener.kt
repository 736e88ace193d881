package uz.myid.android.sdk

import android.view.View

/**
 * Click handler that dispatches a navigation action to the fragment's view model.
 */
class NavigateOnClickListener(
    private val fragment: AddDriverFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The fragment itself goes into the action, so whoever handles it can navigate from that
        // fragment.
        fragment.viewModel.dispatch(AddDriverAction.NavigateAction(fragment))
    }
}
