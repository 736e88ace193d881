/*
 * Passes one model to every renderer held in a, calling render on each in turn.
 */
package uz.gallenex.retail.ui.cards.master.otp

import uz.myid.android.sdk.L75
import uz.myid.android.sdk.W45
import uz.myid.android.sdk.n81

class CompositeRenderer : n81<W45>(), L75 {

    override fun render(model: Any) {
        a.forEach {
            it.render(model)
        }
    }
}
