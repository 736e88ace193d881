/*
 * Routes a view click to one screen's handler, chosen by clickId, with target cast to the class
 * that case expects. An id with no case does nothing. The cases work on screen state directly.
 * Some reset views before a reload, some send an intent or action to a store, and others log
 * analytics before opening a dialog, drop-down or contact picker, or toggle a scanner.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.search.SearchView
import legacy.ru.webim.android.demo.client.WebimChatFragment
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.retail.location.LocationPickerActivity
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment
import uz.gallenex.retail.ui.auth.liveness.sub.IdCardScannerActivity

// Cases of the R8-merged SwitchClickListener that no file constructs (other versions' screens); kept whole, out of the build.
class SwitchClickListenerUnused constructor(val target: Any, val clickId: Int) : View.OnClickListener {

    /**
     * The clicked view v is passed on only in cases 2 and 3; every other case acts on target
     * alone.
     */
    override fun onClick(v: View) {
        when (clickId) {
            // The content and error layouts are hidden and the shimmer shown before reload is
            // asked for, so the placeholder is what is on screen from that point.
            1 -> (target as IssuingPolicyFragment).apply {
                binding.fullNameContent.isVisible = false
                binding.shimmer.root.isVisible = true
                binding.exceptionLayout.root.isVisible = false
                viewModel.reload()
            }

            2 -> {
                SearchView.f(target as SearchView, v)
            }

            3 -> {
                WebimChatFragment.handleViewClick(
                    target as WebimChatFragment, v
                )
            }


            5 -> (target as MonitoringHistoryFilterFragment)
                .store.accept(FilterIntent.Apply)
            // stateHolder.value is cast to ConfirmationStore, so the holder must already hold that
            // store when the button is clicked, or the cast throws.
            7 -> {
                ((target as ConfirmationDialogFragment)
                    .stateHolder.value as ConfirmationStore).accept(
                        ConfirmationAction.OnConfirmClick
                    )
            }


            13 -> {
                (target as SecretCodeFragment).apply {
                    // Both analytics events are logged, in this order, before the info dialog is
                    // built and shown.
                    SecretCodeFragment.analytics().log(
                        AuthKeyWordDetailsClickEvent()
                    )
                    SecretCodeFragment.analytics().log(
                        CodeWordButtonDetail()
                    )
                    // The flow is fixed to AUTH; the safe call would turn a null flow into a null
                    // "flow" argument.
                    val flow: SecretCodeFlow? = SecretCodeFlow.AUTH
                    val info = SecretCodeFlowInfoDialog().apply {
                        arguments = BundleFactory.of(Pair("flow", flow?.name))
                    }
                    // Shown through childFragmentManager, so the dialog is tied to this fragment
                    // rather than to the activity.
                    info.show(childFragmentManager, "secret_code_info")
                }
            }

            // Uses the activity's fragment manager, not this fragment's child manager.
            15 -> {
                (target as BackStackFragment).requireActivity().supportFragmentManager.Q()
            }

            17 -> {
                (target as IdCardScannerActivity).apply {
                    // codeScanner.w is read twice before i is called, so isScanning and the
                    // argument given to i hold the same negated value.
                    isScanning.set(!codeScanner.w)
                    codeScanner.i(
                        !codeScanner.w
                    )
                }
            }


            20 -> {
                (target as CreditSheet).dismiss()
            }

            23 -> {
                (target as AddressFragment).apply {
                    AddressFragment.analytics().log(
                        InstallmentRegionFeature()
                    )
                    binding.regionView.showDropDown()
                }
            }




            27 -> {
                (target as MicFragment).apply {
                    MicFragment.analytics().log(
                        ContactPickEvent(2)
                    )
                    // currentStep is set to 2, the same number the logged event carries, before
                    // the picker is launched.
                    currentStep = 2
                    // ACTION_PICK with the phone directory MIME type asks for a picker over phone
                    // entries rather than whole contacts.
                    val pickContact =
                        Intent(Intent.ACTION_PICK).apply { type = "vnd.android.cursor.dir/phone_v2" }
                    contactPicker.launch(pickContact)
                }
            }

            // The checkbox state is stored first. The repay button is clicked in code only when
            // the box is checked, so unchecking just records false.
            28 -> (target as CreditStatusFragment2).apply {
                val checked = binding.cbAgree.isChecked
                agreeClicked.set(checked)
                if (checked) binding.tvRepay.performClick()
            }
        }
    }

}
