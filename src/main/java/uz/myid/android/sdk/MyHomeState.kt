package uz.myid.android.sdk

/**
 * Navigation that the my-home feature asks of its host: back to the start and the top-up
 * screen. PaymentNavigator implements it; its openPayment joins once PaymentResult2 builds.
 */
interface MyHomeState {
    fun goBack()

    fun openTopUp(amount: Double, account: String)
}
