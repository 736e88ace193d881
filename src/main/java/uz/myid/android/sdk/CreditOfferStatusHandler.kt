/*
 * Routes a credit offer status result. Only an isActive value of exactly true calls back into the
 * fragment; false or null shows an info dialog built from the offer's title and text.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.CreditOfferStatusResponse

class CreditOfferStatusHandler(private val fragment: CreditStatusFragment) : (CreditOfferStatusResponse) -> Unit {
    override fun invoke(status: CreditOfferStatusResponse) {
        if (status.isActive == true) {
            fragment.onOfferActive()
        } else {
            val instance = InfoDialogFragment.getInstance(
                title = status.data?.title,
                message = status.data?.text,
            )
            instance.show(fragment.childFragmentManager, "javaClass")
        }
    }
}
