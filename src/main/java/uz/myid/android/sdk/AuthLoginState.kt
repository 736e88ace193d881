/*
 * Holds the login form as one immutable value: chosen language, phone number, button loading flag
 * and agreement flag.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.select.language.api.args.LanguageModel

data class AuthLoginState(
    val currentLanguage: LanguageModel? = null,
    val phoneNumber: String = "",
    val isButtonLoading: Boolean = false,
    val isAgreementAccepted: Boolean = false,
) {
    /**
     * This is true only when the number is exactly nine characters long and the agreement is
     * accepted; for example, ten digits keep it false.
     */
    val isSubmitEnabled: Boolean
        get() = phoneNumber.length == 9 && isAgreementAccepted
}
