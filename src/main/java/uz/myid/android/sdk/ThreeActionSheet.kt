/*
 * A sheet that shows transfer options gated by three feature toggles, reports the chosen option to
 * its parent fragment and then dismisses itself. The toggles are read once, when the sheet is
 * constructed. The listener is set only while the sheet is attached.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.compose.runtime.Composable

class ThreeActionSheet(
    private val resId: Int,
) : BaseDiFragment() {

    interface ActionListener {
        fun onFirstAction()
        fun onSecondAction()
        fun onThirdAction()
    }

    @Composable
    override fun Content() {
        // Note the mapping: featureFlagFun2 calls onThirdAction and setupDrawerFun calls
        // onSecondAction; each notifies before dismissing.
        TransferOptionsSection(
            isDebitTransferEnabled = featureFlagD,
            isCompleteTransferEnabled = featureFlagE,
            isPinTransferEnabled = featureFlagF,
            resId = resId,
            featureFlagFun1 = {
                listener?.onFirstAction()
                this.dismiss()
            },
            featureFlagFun2 = {
                listener?.onThirdAction()
                this.dismiss()
            },
            setupDrawerFun = {
                listener?.onSecondAction()
                this.dismiss()
            },
        )
    }

    private var listener: ActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when there is no parent fragment or it doesn't implement ActionListener, so clicks
        // then only dismiss.
        listener = parentFragment as? ActionListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    private val featureFlagD: Boolean = AppContainer.provider.component().featureToggles().toggle(ComposerRestartHelper.debitTransferToggle).value
    private val featureFlagE: Boolean = AppContainer.provider.component().featureToggles().toggle(AmountFormatter2.completeTransferToggle).value
    private val featureFlagF: Boolean = AppContainer.provider.component().featureToggles().toggle(PermissionStateHolder.flagF).value
}
