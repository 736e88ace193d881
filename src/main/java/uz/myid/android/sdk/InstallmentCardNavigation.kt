/*
 * Closed set of navigation events, each also a UiEvent, so a when over it must cover all five; two
 * are singletons that carry no data.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs
import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs

sealed interface InstallmentCardNavigation : UiEvent {
    data object NavigateToScanCardScreen : InstallmentCardNavigation

    data object ExitInstallmentAddCardScreen : InstallmentCardNavigation

    /**
     * These are not data classes, so two events holding equal arguments still compare unequal by
     * identity.
     */
    class SelectCardArgsScreen(val args: InstallmentSelectCardArgs) :
        InstallmentCardNavigation

    class ReviewStatusScreen(
        val position: Int,
        val total: Int,
        val timestamp: Long,
        val reviewStatus: ApplicationStatus
    ) : InstallmentCardNavigation

    class SmsConfirmationScreen(val args: InstallmentSmsConfirmationArgs) : InstallmentCardNavigation
}
