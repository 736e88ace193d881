package uz.myid.android.sdk

/** The body of the invoice payment: the request that the merchant repository hands to InvoiceApi.payInvoice. */
typealias InvoicePayRequest = PayRequest
