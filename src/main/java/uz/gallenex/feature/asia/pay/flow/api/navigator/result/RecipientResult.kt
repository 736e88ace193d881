package uz.gallenex.feature.asia.pay.flow.api.navigator.result

/** The recipient screen's result under the package its listeners import it from. */
typealias RecipientResult = uz.myid.android.sdk.RecipientResult
