/*
 * Watches precheck state and passes changed info fields to PrecheckFragment's adapter. It keeps
 * the last list it saw, so repeated states with equal fields do not resubmit.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckFragment

class PrecheckInfoFieldsBinder(
    val view: PrecheckFragment
) : StateObserver {
    var infoFields: List<*>? = null

    override fun update(model: Any) {
        // Any model other than InfoState fails this cast.
        val state = model as InfoState
        val newFields = state.infoFields
        val prev = infoFields
        infoFields = newFields
        // The first update always passes, and later ones pass only when the lists differ by
        // equals.
        if (prev == null || newFields != prev) {
            timber.log.Timber.d("infoFields ui -> $newFields")
            // An empty list is stored but not submitted, so the adapter keeps showing the previous
            // fields.
            if (newFields.isNotEmpty()) {
                view.adapter?.submitList(newFields)
            }
        }
    }
}
