package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class AlternativeOfferClickListener(
    private val creditModel: SingleCreditModel,
    private val offer: ElmaOffer,
    private val fragment: CreditStatusFragment3,
    private val flow: String,
    private val screenFrom: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        val productId = offer.product_id

        // The dialog gets the credit id and the offer's product id alongside the offer itself.
        val dialog = OfferFragment(creditModel.id, productId, offer)
        val b = Bundle()
        b.putString("flow", flow)
        b.putString("screen_from",screenFrom)
        // Showing through the child fragment manager ties the dialog to the fragment's lifecycle;
        // the tag "alternative" identifies it there.
        dialog.show(fragment.childFragmentManager,"alternative")
    }
}
