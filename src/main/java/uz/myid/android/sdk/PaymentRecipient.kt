package uz.myid.android.sdk

/** Who an invoice is paid to: the app's payment recipient model. */
typealias PaymentRecipient = uz.gallenex.legacy.payment.model.Recipient
