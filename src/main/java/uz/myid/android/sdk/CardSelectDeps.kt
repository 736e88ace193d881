/*
 * Public dependency set for card selection, which adds a navigator to routing, payment data and
 * error handling.
 */
package uz.myid.android.sdk

interface CardSelectDeps : BaseComponent {
    val navigator: PaymentNavigator
    val router: PaymentRouter
    val repository: PaymentRepository
    val errorHandler: ErrorHandler
}
