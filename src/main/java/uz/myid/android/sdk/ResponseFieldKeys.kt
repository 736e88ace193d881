package uz.myid.android.sdk

/** The check's response-field key sets, under the name the payment inputs check reads them by. */
typealias ResponseFieldKeys = SensitiveFieldKeys
