/*
 * Navigation targets of this flow. Two classes carry the arguments their screens need, and three
 * data objects name argument-free exits or screens; each object is a singleton, so equality checks
 * suffice.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.choice.card.type.args.InstallmentChoiceCardTypeArgs
import uz.gallenex.feature.pdf.viewer.args.PdfViewerArgs

sealed interface FlowDestination : Destination {
    class InstallmentCardTypeChoice(
        val args: InstallmentChoiceCardTypeArgs,
    ) : FlowDestination

    class PdfViewerDestination(
        val args: PdfViewerArgs,
    ) : FlowDestination

    data object ComeBackLater : FlowDestination

    data object ExitInstallmentReviewStageScreen : FlowDestination

    data object OpenRemoteIdentificationScreen : FlowDestination
}
