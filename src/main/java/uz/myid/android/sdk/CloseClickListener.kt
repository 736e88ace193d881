/*
 * Click handler that finishes the fragment's activity, first tracking a microloan failure event
 * under the given name when the fragment is not approved.
 */
package uz.myid.android.sdk

import android.view.View

class CloseClickListener(
    private val fragment: CreditStatusInfoFragment,
    private val eventName: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!fragment.approved)
            AppInjector.instance.component().analytics().track(MicroloanStatusFailEvent(eventName))
        fragment.requireActivity().finish()
    }
}
