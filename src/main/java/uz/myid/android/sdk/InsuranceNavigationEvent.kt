/*
 * Closed set of insurance screen navigation requests, so a when over it can be exhaustive;
 * OpenInsurancePdfFile allows a null URL.
 */
package uz.myid.android.sdk

sealed interface InsuranceNavigationEvent {

    data object ExitScreen : InsuranceNavigationEvent

    data class OpenMainPage(val isDeclineButtonClicked : Boolean) : InsuranceNavigationEvent
    data class OpenPaymentDatePage(val model : RepaymentDateModel) : InsuranceNavigationEvent
    data object OpenMicroloanLoad : InsuranceNavigationEvent
    data class OpenInsurancePdfFile(val url: String?) : InsuranceNavigationEvent

}
