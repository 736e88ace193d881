/*
 * Shows the add-new button and informer when forAutoPayment is false and hides both when it is
 * true.
 */
package uz.myid.android.sdk

import android.view.View
import uz.myid.android.sdk.MicroloanSelectCardFragmentBinding as ViewBinding

class AddButtonVisibilityBinder(val views: ViewBinding) :
    ValueListener<MicroloanSelectCardState> {
    var prevEnabled: Boolean? = null
    override fun accept(model: MicroloanSelectCardState) {
        val newVal = (model as MicroloanSelectCardState).forAutoPayment
        val prev = prevEnabled
        prevEnabled = newVal
        // A null previous value forces the first state through; after that the views change only
        // when the flag flips.
        if (prev == null || newVal != prev) {
            val v = if (!newVal) View.VISIBLE else View.GONE
            views.btnAddNew.visibility = v
            views.informer.visibility = v
        }
    }
}
