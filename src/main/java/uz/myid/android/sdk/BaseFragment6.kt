package uz.myid.android.sdk

import android.view.View

/**
 * The base of the legacy view-binding screens (the payment fields, the card order): a
 * [BaseMainFragment] (so they share its bar colours, [BaseMainFragment.closeFragment] and the
 * `wasShown` flag) whose bound view reaches [onBindingView] and then [onViewCreated] (view); the
 * screens override one of the two names.
 */
open class BaseFragment6(layoutId: Int = 0) : BaseMainFragment(layoutId) {

    /** Called once the screen's view exists, before [onViewCreated] (view). */
    open fun onBindingView(view: View) {
    }

    /** The same hook under the name that the card order screen overrides. */
    open fun onViewCreated(view: View) {
    }

    override fun initViews(view: View) {
        onBindingView(view)
        onViewCreated(view)
    }
}
