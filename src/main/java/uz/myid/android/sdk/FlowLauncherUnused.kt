/*
 * Each function wraps a builder in a MonetaryAmount whose lambda ignores the fragment activity it
 * is given. FlowLauncher builds a filter from an id plus card and wallet filters.
 * P2PTransferLauncher builds a P2P transfer flow fragment. MessageDialogLauncher builds an info
 * dialog whose action and dismissal call the given lambdas. Nothing is built until the lambda
 * runs.
 */
package uz.myid.android.sdk

import com.quatalin.hce.internal.callback.ObjectCallback
import com.quatalin.hce.internal.card.CardDetails
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.EmptyCardFilter
import uz.gallenex.common.card.manager.filter.wallet.EmptyWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint
import uz.gallenex.feature.transfers.flow.arg.PanArgument
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType
import uz.gallenex.legacy.card.api.base.AbstractWallet

// Launchers of the R8-merged FlowLauncher that no file in the build constructs (other versions' screens); kept whole, out of the build.

fun FlowLauncher(
    filterCard: CardFilter?,
    filterWallet: WalletFilter?,
    id: String?
) = MonetaryAmount { _: androidx.fragment.app.h ->
    FilterBuilder.Builder()
        .apply {
            this.id = id
            // A null filter falls back to the empty card or wallet filter, so the builder always
            // gets one of each.
            cardFilter(filterCard ?: EmptyCardFilter)
            walletFilter(filterWallet ?: EmptyWalletFilter)
        }
        .build()
}

fun P2PTransferLauncher(analytic: String?, argument: AbstractWallet?, entryPoint: String) =
    MonetaryAmount { _: androidx.fragment.app.h ->
        val initArg = PanArgument(analytic ?: "")
        // A missing wallet stays null rather than being converted, a missing analytic becomes
        // empty text, and the entry point is looked up from its name.
        val flowArgument = TransfersFlowArg(
            TransfersType.P2P,
            argument?.transform(Analytics.walletConverter, Unit),
            initArg,
            null,
            TransferEntryPoint.Companion.fromName(entryPoint)
        )
        FragmentDepsHost.Factory.create(flowArgument)
    }

fun MessageDialogLauncher(message: String?, onAction: () -> Unit, onDismiss: () -> Unit) =
    MonetaryAmount { _: androidx.fragment.app.h ->
        val dialog = InfoDialogFragment.newInstance(message ?: "", null, null, false)
        // The message goes in as empty text when null, and both lambdas run only when the dialog
        // reports a click or a dismissal.
        dialog.setAction(ActionClickListener(onAction))
        dialog.setDismissListener(DismissListener(onDismiss))
        dialog
    }
