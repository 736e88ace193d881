/*
 * A sealed set of screens from payment through card selection and offer to exit. Only
 * PaymentScreen carries flow data.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.payment.data.model.PaymentData

sealed interface Screen {

    class PaymentScreen(
        val args: AmirsoyPaymentArgs,
        val paymentData: PaymentData,
        val amirsoySubFlow: TicketType,
    ) : Screen

    data object CardSelectScreen : Screen
    /**
     * The URL has a default, so callers may omit it.
     */
    class OfferScreen(val url: String = "https://www.resort.example/ru/offer") : Screen

    data object ExitScreen : Screen

}
