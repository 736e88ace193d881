/*
 * Click handler that finishes the host activity, first tracking MicroloanStatusFailEvent with
 * eventName unless the fragment's isLoading flag is set.
 */
package uz.myid.android.sdk

import android.view.View

class FinishActivityAction(
    private val eventName: String,
    private val fragment: CreditResultFragment
) : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        if (!fragment.isLoading.get()) {
            CreditResultFragment.eventBus.track(MicroloanStatusFailEvent(eventName))
        }
        fragment.requireActivity().finish()
    }
}
