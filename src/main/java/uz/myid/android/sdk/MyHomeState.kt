package uz.myid.android.sdk

/**
 * Navigation that the my-home feature asks of its host: back to the start, the top-up screen and
 * a home's payment's pay screen. PaymentNavigator implements it (its openPayment reads the
 * details as PaymentResult2, out of the build).
 */
interface MyHomeState {
    fun goBack()

    fun openTopUp(amount: Double, account: String)

    fun openPayment(paymentDetailsLegacy: PaymentDetailsLegacy)
}
