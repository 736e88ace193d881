/*
 * Installment navigation events. There are two argument-free objects, for the identification
 * dialog and for leaving the terms screen, and two classes that carry PDF-viewer or add-card
 * arguments.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs
import uz.gallenex.feature.pdf.viewer.args.PdfViewerArgs

internal sealed interface InstallmentNavEvent : ScreenEvent {
    data object OpenIdentificationVerificationDialog : InstallmentNavEvent
    data object ExitInstallmentTermsScreen : InstallmentNavEvent
    class PdfViewerScreen(val args: PdfViewerArgs) : InstallmentNavEvent
    class AddCardScreen(val args: InstallmentAddCardArgs) : InstallmentNavEvent
}
