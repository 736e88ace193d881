/*
 * Error callback for a cheque request: it ignores the throwable and opens a cheque screen for the
 * captured credit and model. Which screen it opens depends on BaseMainFragment.wasShown. It then
 * clears the view model's cheque event.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

/**
 * Holds the fragment, model, payment type and description that were captured when the callback was
 * created, and takes one argument.
 */
public class CreateChequeErrorLambda(
    public val `$fragment`: PaymentCreditFragment,
    public val `$model`: CreateChequeModel,
    public val `$paymentType`: String,
    public val `$description`: String,
) : Lambda<Any>(1), Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        // When wasShown is set it opens ChequeFragment2 with hand-built arguments; otherwise it
        // opens PaymentChequeFragment built by its factory, which also receives the payment type
        // and description.
        if (BaseMainFragment.wasShown) {
            val supportFragmentManager = `$fragment`.requireActivity().supportFragmentManager
            val creditId = `$fragment`.creditId

            val fragment: Fragment = ChequeFragment2()
            val bundle = Bundle()
            bundle.putLong("id", creditId)
            bundle.putSerializable("cheque", `$model`)
            // The "paymentDTO" key is written with an explicit null, so the key is present but
            // carries no value.
            bundle.putSerializable("paymentDTO", null)
            fragment.arguments = bundle
            supportFragmentManager.openFragment(fragment, true, true)
        } else {
            val supportFragmentManager = `$fragment`.requireActivity().supportFragmentManager

            val fragment = PaymentChequeFragment.newInstance(
                `$fragment`.creditId,
                `$model`,
                `$paymentType`,
                `$description`,
            )
            supportFragmentManager.openFragment(fragment, true, true)
        }
        // Runs after either branch, so the cheque event is reset to null whichever screen was
        // opened.
        `$fragment`.viewModel.chequeEvent.update(null)
    }
}
