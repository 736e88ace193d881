package uz.myid.android.sdk

import uz.gallenex.feature.base.select.option.api.args.SelectOptionArgs
import uz.gallenex.feature.base.transfer.confirmation.api.args.TransferConfirmationArgs
import uz.gallenex.legacy.payment.CheckDTO

/**
 * Sealed set of navigation requests a screen can emit: leaving, opening with a filter set, picking
 * an option, confirming a transfer, showing a payment result with an optional receipt,
 * redirecting, or calling support.
 */
sealed interface NavigationEvent9 {
    data object ExitScreen : NavigationEvent9

    class OpenWithArgs(val args: FilterSet) : NavigationEvent9

    class SelectOption(val args: SelectOptionArgs) :
        NavigationEvent9

    class TransferConfirmation(val args: TransferConfirmationArgs) :
        NavigationEvent9

    class PaymentResult(
        val payResponse: CheckDTO,
        val receipt: JsonPayload?
    ) : NavigationEvent9

    class Redirect(val target: String?) : NavigationEvent9

    /**
     * The default is a tel: URI, so callers may omit the number.
     */
    class CallSupport(val phoneNumber: String = "tel:+998000000000") : NavigationEvent9
}
