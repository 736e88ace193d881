package uz.myid.android.sdk

/** Applies the login executor's messages to the screen state. */
class AuthLoginReducer : Reducer<AuthLoginState, Any> {
    override fun reduce(state: AuthLoginState, message: Any): AuthLoginState = when (message) {
        is AutoResponse.PhoneNumberChanged -> state.copy(phoneNumber = message.phoneNumber)
        AutoResponse.UserAgreementChanged -> state.copy(isAgreementAccepted = !state.isAgreementAccepted)
        is AutoResponse.LanguageSelected -> state.copy(currentLanguage = message.language)
        is AutoResponse.EnabledChanged -> state.copy(isButtonLoading = message.loading)
        else -> state
    }
}
