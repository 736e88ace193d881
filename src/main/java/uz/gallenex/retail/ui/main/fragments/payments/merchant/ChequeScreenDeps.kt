package uz.gallenex.retail.ui.main.fragments.payments.merchant

import android.os.Bundle
import android.widget.Toast
import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog
import uz.myid.android.sdk.MerchantPayFragment
import uz.myid.android.sdk.MerchantPaymentContract
import uz.myid.android.sdk.PaymentScreenBinding

/**
 * Only the fragment and view model become properties; binding is a plain constructor parameter and
 * is not kept.
 */
class ChequeScreenDeps(
    val fragment: MerchantPayFragment,
    binding: PaymentScreenBinding,
    val viewModel: MerchantPaymentContract,
) {

    /**
     * A paid invoice opens the cheque as a child dialog (it reports back to the fragment as its
     * Listener); a failure shows its message.
     */
    fun handle(event: MerchantEvent) {
        when (event) {
            is MerchantEvent.ShowCheque -> MerchantChequeDialog().apply {
                arguments = Bundle().apply {
                    putLong(MerchantChequeDialog.KEY_AMOUNT, event.amount)
                    putParcelableArray(MerchantChequeDialog.KEY_PREVIEW, event.preview.toTypedArray())
                }
            }.show(fragment.childFragmentManager, null)

            is MerchantEvent.FailureMessage ->
                Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_SHORT).show()
        }
    }
}
