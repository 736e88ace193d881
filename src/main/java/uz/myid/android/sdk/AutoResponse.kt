package uz.myid.android.sdk

import uz.gallenex.feature.base.select.language.api.args.LanguageModel

/** The login store's state changes, as its executor sends them to AuthLoginReducer. */
sealed interface AutoResponse {
    class PhoneNumberChanged(val phoneNumber: String) : AutoResponse

    data object UserAgreementChanged : AutoResponse

    class LanguageSelected(val language: LanguageModel) : AutoResponse

    /** The continue button's request ended (or started, with true). */
    class EnabledChanged(val loading: Boolean) : AutoResponse
}
