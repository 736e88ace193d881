package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/**
 * The credit-repayment payment screen. Its callers open it with the credit's "id" and the
 * "flow" and "screen_from" it was opened from.
 */
internal class PaymentCreditFragment : Fragment() {
    val creditId: Long
        get() = requireArguments().getLong("id")

    val flow: String?
        get() = requireArguments().getString("flow")

    val screenFrom: String?
        get() = requireArguments().getString("screen_from")
}
