/*
 * Navigation targets of the microloan flow: four screens to open and one exit from the parameters
 * screen, all without data.
 */
package uz.myid.android.sdk

sealed interface MicroloanNavigation {
    data object OpenUserInfoFragment : MicroloanNavigation
    data object OpenCreditCalculatorFragment : MicroloanNavigation
    data object OpenQuestionnaireFormFragment : MicroloanNavigation
    data object OpenRemoteIdentificationFragment : MicroloanNavigation
    data object ExitMicroloanParametersScreen : MicroloanNavigation
}
