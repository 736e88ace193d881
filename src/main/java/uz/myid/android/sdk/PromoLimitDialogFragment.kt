/*
 * Shows the promo limit screen as a dialog that cannot be cancelled. Its arguments come from a
 * PromoLimitArgs parcelable stored in the fragment arguments under the class name. The dependency
 * graph is built from those args plus findDep(), and the state holder reads its state from that
 * graph. Each of the two buttons reports the choice to the store and to an optional host callback.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import uz.gallenex.feature.transfers.promo.limit.args.PromoLimitArgs

internal class PromoLimitDialogFragment : BaseDiFragment() {

    var onDismissCallback: (() -> Unit)? = null
    var onConfirmCallback: (() -> Unit)? = null

    private val promoDeps by depsLazy<PromoLimitComponent>(
        extrasProducer = {
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed overload; older versions use the untyped one and
                // rely on the cast below.
                arguments?.getParcelable(PromoLimitArgs::class.java.name, PromoLimitArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>(PromoLimitArgs::class.java.name)
            }
            val promoLimitArgs = requireNotNull(args) as PromoLimitArgs

            PromoLimitComponentArgs(
                dependency = findDep(),
                params = promoLimitArgs,
            )
        }
    )

    private val stateHolder by store { promoDeps.state }

    init {
        // Together with the empty BackHandler, this keeps back presses and outside taps from
        // closing the dialog, leaving the two screen actions as the way out.
        this.isCancelable = false
    }

    @Composable
    override fun Content() {
        BackHandler {
            // no-op
        }

        val state = stateHolder.state

        // Close records true and accept records false through provideIsDismissed. Close dismisses
        // before notifying, while accept notifies and records before dismissing.
        PromoLimitScreen.ShowPromoLimit(
            bannerUrl = state.bannerUrl,
            promoPeriodActivePrefixText = state.period,
            amountLimit = state.amountLimit,
            onBottomSheetCloseClickShowPrev = {
                dismiss()
                onDismissCallback?.invoke()
                promoDeps.store.provideIsDismissed(true)
            },
            onAcceptButtonClick = {
                onConfirmCallback?.invoke()
                promoDeps.store.provideIsDismissed(false)
                dismiss()
            },
        )
    }

    companion object
}
