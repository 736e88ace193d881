package uz.myid.android.sdk

/** The merchant payment screen's model, under the name that the screen gives it. */
typealias MerchantPayModel = MerchantPaymentContract
