/*
 * Routes every click to one screen action, chosen by the integer case fixed at construction. The
 * stored target is cast to whatever type that case expects, so a case paired with the wrong target
 * throws ClassCastException only when the view is clicked. Many cases dismiss a dialog or navigate
 * back, and several pop the activity's fragment back stack only when it holds entries. The case
 * numbers have gaps, and any number not listed falls through to the installment branch.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentManager

import legacy.ru.webim.android.demo.client.WebimChatFragment

import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.model.SetPinRequest
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.dialog.otp.OtpVerificationDialog
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.anormobile.retail.R

/**
 * Shared click listener: [caseId] selects which screen action is run on [target].
 */
class ViewClickDispatcher(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            // Case 5 passes a new Yesterday filter to the delegate's onClick callback.
            5 -> (target as QuickDateFilterDelegate).onClick.invoke(QuickDateFilter.Yesterday())
            7 -> (target as ErrorDialog).dismiss()
            10 -> {
                // Case 10 tracks the success click before navigating, so the event is recorded
                // even when the back stack is empty and nothing is popped.
                val fragment = target as ChangeCodeResultFragment
                // The container's tracker is its analytics().
                AppContainer.Companion.getInstance().analytics().track(AuthKeyForgetIdCreateSuccessClickEvent())
                val supportFragmentManager: FragmentManager =
                    fragment.requireActivity().getSupportFragmentManager()
                // The guard skips the pop at zero entries; with two or more entries the pop to
                // index 0 runs.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    FragmentNavigation.popBackStackTo(supportFragmentManager, 0, false)
                }
            }
            11 -> {
                (target as RemoteIdentificationFragment).navigateBack()
            }
            13 -> {
                (target as RestrictAppInCallDialog).dismissIfInCall()
            }
            14 -> {
                (target as CreditInfoFragment).navigateBack()
            }
            15 -> {
                // Case 15 repeats case 10's guarded pop without analytics and accepts any Fragment
                // target.
                val supportFragmentManager2: FragmentManager =
                    (target as androidx.fragment.app.Fragment).requireActivity().getSupportFragmentManager()
                if (supportFragmentManager2.backStackEntryCount > 0) {
                    FragmentNavigation.popBackStackTo(supportFragmentManager2, 0, false)
                }
            }
            // Case 17 tracks the click with the product name, logs the download action through the
            // view model, then shows the universal agreement URL in a PDF dialog tagged pdfView.
            17 -> {
                (target as DepositInfoFragment).tracker.track(
                    DepositAnyUniversalContractClickEvent(
                        (target as DepositInfoFragment).productName
                    )
                )
                (target as DepositInfoFragment).depositsViewModel.logAction("deposit_download_universal_agreement")
                PdfViewerDialog.Companion.newInstance(
                    (target as DepositInfoFragment).getString(R.string.url_universal_deal)
                ).show((target as DepositInfoFragment).requireActivity().getSupportFragmentManager(), "pdfView")
            }
            19 -> {
                (target as ConfirmDialog).dismiss()
            }
            20 -> {
                (target as OtpVerificationDialog).dismiss()
            }
            21 -> {
                // Case 21 resets to the home tab when hosted in MainActivity; any other host falls
                // back to the same guarded pop as case 10.
                if ((target as HomeFragment).requireActivity() is MainActivity) {
                    ((target as HomeFragment).requireActivity() as MainActivity).resetToHomeTab()
                } else {
                    val supportFragmentManager4: FragmentManager =
                        (target as HomeFragment).requireActivity().getSupportFragmentManager()
                    if (supportFragmentManager4.backStackEntryCount > 0) {
                        FragmentNavigation.popBackStackTo(supportFragmentManager4, 0, false)
                    }
                }
            }
            // The listener receives OPTION_INFO before the sheet is dismissed, so the option is
            // delivered while the sheet still exists.
            24 -> {
                (target as WalletOptionsBottomSheet).walletOptionsListener.onOptionSelected(WalletOptionsBottomSheet.WalletOption.OPTION_INFO)
                (target as WalletOptionsBottomSheet).dismiss()
            }
            27 -> {
                (target as OtpDialogFragment).dismiss()
            }
            28 -> {
                (target as JuniorDataInputFragment).navigateBack()
            }
            else -> {
                // The else branch catches every caseId not matched above, for example 0 or 30, and
                // requires an InstallmentFragment target; it opens the payments screen with
                // Installment arguments.
                val supportFragmentManager5: FragmentManager =
                    (target as InstallmentFragment).requireActivity().getSupportFragmentManager()
                UiUtils.openFragment(
                    supportFragmentManager5,
                    PaymentsFragment.Factory.create(MainPaymentArgs("Installment")),
                    true,
                    true
                )
            }
        }
    }
}
