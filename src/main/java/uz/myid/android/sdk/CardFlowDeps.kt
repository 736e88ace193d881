/*
 * Internal dependency set for the card flow: routing, payment data access, error handling and
 * strings.
 */
package uz.myid.android.sdk

internal interface CardFlowDeps : BaseComponent {
    val router: PaymentRouter
    val repository: PaymentRepository
    val errorHandler: ErrorHandler
    val strings: StringProvider
}
