/*
 * A fragment draws one confirmation section, built from a resource id, and passes the user's
 * choice to its parent fragment. Each of the three actions (dismiss, confirm, cancel) closes the
 * fragment, and confirm or cancel first notify the listener that onAttach took from the parent.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.compose.runtime.Composable

class ConfirmationBottomSheet internal constructor(
    private val resId: Int
) : BaseDiFragment() {
    private val isLightTheme = AppContainer.holder.appComponent.dependencies.flag(AstraSendFeatureFlag).value
    private val isRtl = (AppContainer.holder.appComponent.dependencies.flag(SdkUtils3.instance) as BooleanFlagValue).value
    private var listener: ConfirmationListener? = null

    @Composable
    override fun Content() {
        AstraSendScreens.AstraSendSection(
            light = isLightTheme,
            rtl = isRtl,
            resId = resId,
            onDismiss = { dismiss() },
            onConfirm = {
                listener?.onPrimaryClick()
                dismiss()
            },
            onCancel = {
                listener?.onSecondaryClick()
                dismiss()                
            }
        )
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the parent does not implement ConfirmationListener, the listener stays null and the
        // buttons only dismiss.
        this.listener = this.parentFragment as? ConfirmationListener
    }

    override fun onDetach() {
        // Clearing the listener here keeps the fragment from holding the parent after detaching.
        this.listener = null
        super.onDetach()
    }

    interface ConfirmationListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }
}
