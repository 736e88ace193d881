/*
 * Hosts the second-device flow for a user who is not a client, showing one bottom sheet at a time.
 * The view model's displayedSheet field chooses the sheet. onViewCreated opens that sheet as a
 * SecondDeviceDialogFragment tagged with the type's name. The listeners registered in onCreate
 * under those same names react to its buttons: each tracks an event, then switches the sheet,
 * deactivates the device or ends the flow. Ending the flow reports ResetAuthFlow to the parent
 * under this fragment's tag.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.CardSelectCommand
import uz.myid.android.sdk.ConfirmDeactivateShownEvent
import uz.myid.android.sdk.DeactivateCancelClickEvent
import uz.myid.android.sdk.DeactivateConfirmClickEvent
import uz.myid.android.sdk.DeactivateErrorCloseClickEvent
import uz.myid.android.sdk.DeactivateErrorShownEvent
import uz.myid.android.sdk.FragmentNotClientSecondDeviceBinding
import uz.myid.android.sdk.NewDeviceInfoCancelClickEvent
import uz.myid.android.sdk.NewDeviceInfoConfirmClickEvent
import uz.myid.android.sdk.NewDeviceInfoShownEvent
import uz.myid.android.sdk.SecondDeviceFragmentBase

class NotClientSecondDeviceFragment : SecondDeviceFragmentBase() {
    /**
     * The delegate is kept apart from the property, so the view model is created only when
     * viewModel is first read.
     */
    private val viewModelDelegate: Lazy<NotClientSecondDeviceViewModel> = viewModels()
    val viewModel by viewModelDelegate

    /**
     * Read only when deactivation is confirmed, and throws IllegalArgumentException if the
     * arguments hold no NotClientSecondDeviceArgs. NONE skips locking because the value is read
     * from UI callbacks.
     */
    private val hashArg: String by lazy(LazyThreadSafetyMode.NONE) {
        (requireArguments().notClientSecondDeviceArgs() ?: throw IllegalArgumentException("Required value was null.")).hash
    }

    /**
     * Uses the same lookup as hashArg and takes the phone number from the same parcel.
     */
    private val phoneNumberArg: String by lazy(LazyThreadSafetyMode.NONE) {
        (requireArguments().notClientSecondDeviceArgs() ?: throw IllegalArgumentException("Required value was null.")).phoneNumber
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The dismiss listener's result goes to IgnoreResultCallback, so it is dropped.
        createDismissListener().load(this, IgnoreResultCallback)

        // Each dialog reports its result under its tag, which is the dialog type's name
        val showConfirmDeactivate: () -> Unit = {
            tracker.track(NewDeviceInfoConfirmClickEvent())
            viewModel.mutableState.update { it.copy(displayedSheet = SecondDeviceDialogType.NOT_CLIENT_CONFIRM_DEACTIVATE) }
        }
        // If this fragment has no tag, there is no key to send under, so the reset is silently
        // skipped.
        val resetAuthFlow: () -> Unit = {
            tracker.track(NewDeviceInfoCancelClickEvent())
            tag?.let { targetTag ->
                setFragmentResult(targetTag, bundleOf("not_client_second_device_fragment" to NotClientSecondDeviceFragmentResult.ResetAuthFlow))
            }
        }
        // Registering in onCreate with this fragment as owner keeps the listener in place across
        // recreation, so a sheet restored by the child manager still reaches it. The key must
        // equal the tag the sheet was shown with.
        childFragmentManager.setFragmentResultListener("NOT_CLIENT_NEW_DEVICE_INFO", this, CardSelectCommand(5, showConfirmDeactivate, resetAuthFlow))

        val deactivateDevice: () -> Unit = {
            tracker.track(DeactivateConfirmClickEvent())
            viewModel.deactivateDevice(hashArg, phoneNumberArg)
        }
        val showNewDeviceInfo: () -> Unit = {
            tracker.track(DeactivateCancelClickEvent())
            viewModel.mutableState.update { it.copy(displayedSheet = SecondDeviceDialogType.NOT_CLIENT_NEW_DEVICE_INFO) }
        }
        childFragmentManager.setFragmentResultListener("NOT_CLIENT_CONFIRM_DEACTIVATE", this, CardSelectCommand(5, deactivateDevice, showNewDeviceInfo))

        // Setting the flag instead of sending directly leaves the ResetAuthFlow result to the
        // state collector in onViewCreated.
        val finishFlow: () -> Unit = {
            tracker.track(DeactivateErrorCloseClickEvent())
            viewModel.mutableState.update { it.copy(isSecondDeviceFlowFinished = true) }
        }
        // The error sheet offers only a close action, so the second callback does nothing.
        childFragmentManager.setFragmentResultListener("NOT_CLIENT_DEACTIVATE_ERROR", this, CardSelectCommand(5, finishFlow, {}))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNotClientSecondDeviceBinding.bind(view)

        // Runs for each uiState emission while the view exists and redraws from the whole state.
        bindFlow(viewModel.uiState, viewLifecycleOwner) { state ->
            binding.secondDeviceProgress.isVisible = state.isLoading
            binding.secondDeviceLoadingBg.isVisible = state.isLoading

            // Sends the same result as resetAuthFlow, so the parent handles both exits alike.
            if (state.isSecondDeviceFlowFinished) {
                tag?.let { targetTag ->
                    setFragmentResult(targetTag, bundleOf("not_client_second_device_fragment" to NotClientSecondDeviceFragmentResult.ResetAuthFlow))
                }
            }

            // Only the three not-client sheet types are shown here; any other value, or null,
            // shows nothing.
            state.displayedSheet?.let { sheetType ->
                if (sheetType == SecondDeviceDialogType.NOT_CLIENT_NEW_DEVICE_INFO ||
                    sheetType == SecondDeviceDialogType.NOT_CLIENT_CONFIRM_DEACTIVATE ||
                    sheetType == SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR) {
                    
                    // The state can be re-emitted, for example after the view is recreated. The
                    // tag lookup stops a second copy of an open sheet and a repeated shown event.
                    if (childFragmentManager.findFragmentByTag(sheetType.name) == null) {
                        when(sheetType) {
                            SecondDeviceDialogType.NOT_CLIENT_NEW_DEVICE_INFO -> tracker.track(NewDeviceInfoShownEvent())
                            SecondDeviceDialogType.NOT_CLIENT_CONFIRM_DEACTIVATE -> tracker.track(ConfirmDeactivateShownEvent())
                            SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR -> tracker.track(DeactivateErrorShownEvent())
                            else -> {}
                        }
                        // Tagging with sheetType.name, for example NOT_CLIENT_DEACTIVATE_ERROR,
                        // routes the sheet's result to the listener registered under that same key
                        // in onCreate.
                        SecondDeviceDialogFragment()
                            .apply { setParcelableArgument(SecondDeviceDialogArgs(sheetType)) }
                            .show(childFragmentManager, sheetType.name)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Because this is a getter, the analytics manager is fetched from the container on every
         * use rather than stored.
         */
        val tracker: AnalyticsManager
            get() = AppContainer.getContainer().analytics()
    }
}

/**
 * Looks up the arguments keyed by the class's name and returns null when that key is absent. API
 * 33 and later use the type-checked overload, while older versions use the deprecated one.
 */
private fun Bundle.notClientSecondDeviceArgs(): NotClientSecondDeviceArgs? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(NotClientSecondDeviceArgs::class.java.name, NotClientSecondDeviceArgs::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(NotClientSecondDeviceArgs::class.java.name)
    }
