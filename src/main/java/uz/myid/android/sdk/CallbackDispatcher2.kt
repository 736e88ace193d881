package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs

/**
 * Shared callback implementation; [kind] selects which body runs for callbacks with several variants.
 */
class CallbackDispatcher2(val target: Any?, val kind: Int) : Creator<FragmentFactory, Fragment> {

    /**
     * Builds the screen for this route (the Amirsoy navigator's): 15 the payment, 16 the main screen,
     * 17 the voucher details; a mismatched target throws ClassCastException. The kinds and callbacks
     * no file in the build constructs are in CallbackDispatcher2Unused.kt.
     */
    override fun create(factory: FragmentFactory): Fragment {
        return when (kind) {
            15 -> {
                val args = target as AmirsoyPaymentArgs
                AmirsoyPaymentFragment().also { it.applyArgs(args) }
            }
            16 -> {
                val args = target as AmirsoyMainArgs
                AmirsoyMainFragment().also { it.applyArgs(args) }
            }
            17 -> {
                val args = target as AmirsoyVoucherDetailsArgs
                VoucherDetailsFragment().also { it.applyArgs(args) }
            }
            else -> throw IllegalArgumentException("No screen of kind $kind")
        }
    }
}
