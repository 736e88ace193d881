package uz.myid.android.sdk

/**
 * The shrunk name of the credit screens' table row: the payment type rows that
 * [PaymentStateContent] draws (the calculator's table and the application's details).
 */
typealias yF4 = IdentifiedPaymentType
