/*
 * Makes the graph button fully opaque and sets a click action that shows details for the given
 * data.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData

fun GraphFragment.bindGraphButton(model: GraphData) {
    with(binding.btnGraph) {
        alpha = 1f

        setOnSafeClickListener(ShowGraphDetailsAction(this@bindGraphButton, model))
    }
}
