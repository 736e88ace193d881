package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

class CreateChequeHandler2(val fragment: ChequeFragment) : Function1<CreateChequeModel?, Unit> {

    override fun invoke(model: CreateChequeModel?) {
        // The progress view is hidden even when the model is null.
        fragment.showCheque(model)
        fragment.binding.progressView.visibility = View.GONE
    }

}
