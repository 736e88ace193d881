/*
 * Consumes a cheque model result for PaymentChequeFragment. A non-null model is bound into the
 * screen, and the loading overlay is hidden whether or not a model arrived.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

class CreateChequeHandler2(val fragment: PaymentChequeFragment) : Function1<CreateChequeModel?, Unit> {

    override fun invoke(model: CreateChequeModel?) {
        if (model != null) fragment.bindCheque(model)
        fragment.binding.loadingOverlay.visibility = View.GONE
    }

}
