/*
 * Maps a link to a screen chosen by screen type, and separately writes report data built from the
 * link once it is confirmed. Type 1 opens a PDF viewer on the link. Every other type starts a P2P
 * transfer flow that uses the link as the card number.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.pdf.viewer.args.PdfViewerArgs
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint
import uz.gallenex.feature.transfers.flow.arg.PanArgument
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType

class DeepLinkAction(val link: String?, val screenType: Int) : ActionCallback, RequestFactory {
    override fun map(o: Any?): Any {
        when (screenType) {
            // The link must be non-null here, or the !! throws.
            1 -> return PdfViewerFragment.newInstance(PdfViewerArgs(link!!))
            else -> {
                // Links longer than a card number are not passed on as a PAN
                val card = if (link == null || link.length > 16) null else link
                val flowArg = TransfersFlowArg(
                    TransfersType.P2P,
                    null,
                    PanArgument(card ?: ""),
                    null,
                    TransferEntryPoint.fromValue("Transfer")
                )
                return BaseFragment4().apply {
                    setArgs(flowArg)
                }
            }
        }
    }

    override fun onConfirmed(confirmed: Boolean) {
        try {
            if (confirmed) {
                ReportData(link).run {
                    // Writes only when both header and body are non-null. Any exception in this
                    // block is swallowed, so a failed write produces no signal.
                    if (header != null && body != null) {
                        AppUtils.writeInstrumentFile(target, this.toString())
                    }
                }
            }
        } catch (_: Exception) {

        }
    }
}
