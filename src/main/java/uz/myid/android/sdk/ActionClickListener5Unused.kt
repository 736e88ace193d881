/*
 * Handles clicks for many screens in one listener: action picks a case, and the case casts the
 * single target to the type it expects and works on it. The cases flip toggles, show dialogs, go
 * back, post events to the event bus, and check the storage permission before starting a save. The
 * action code and the target's type must match, or the cast throws ClassCastException. Any
 * unlisted code dismisses a closable dialog.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import java.util.Locale

import kotlin.jvm.internal.Ref

import legacy.ru.webim.android.demo.client.WebimChatActivity

import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment
import uz.anormobile.retail.R

// Cases of the R8-merged ActionClickListener5 that no file constructs (other versions' screens); kept whole, out of the build.
internal class ActionClickListener5Unused(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {
    /**
     * The view may be null and is never read.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Flips the observable flag each time it is clicked.
            0 -> (target as ToggleStateOwner).apply {
                isToggled.set(!isToggled.get())
            }
            1 -> (target as DialogLauncherFragment).run {
                OptionsDialog().show(childFragmentManager, null)
            }
            4 -> (target as FileSaveFragment).run {
                // From Android Q on, no storage permission is checked. Below Q, the work runs only
                // if WRITE_EXTERNAL_STORAGE is granted. Otherwise the permission is requested
                // under request code 12552, and nothing is started from this click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    callGetLocationData(false)
                } else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    callGetLocationData(false)
                } else {
                    this.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        12552
                    )
                }
            }
            5 -> (target as SimpleDialogFragment).run {
                dismiss()
            }
            6 -> (target as ReceivingChequeFragment).run {
                // Inside MainActivity it returns to the home tab. Elsewhere it pops one back stack
                // entry, if there is one.
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).resetToHomeTab()
                } else {
                    val manager = requireActivity().supportFragmentManager
                    if (manager.backStackEntryCount > 0) {
                        manager.popBackStack()
                    }
                }
                // goToMyWallets runs 100 ms later on the main looper, not right after the
                // navigation call above.
                Looper.getMainLooper().let { looper ->
                    Handler(looper).postDelayed({
                        this.goToMyWallets()
                    }, 100L
                    )
                }
            }
            7 -> (target as CardsFragment).run {
                // Moves the cards pager to page index 2 and reports a "Wallets" screen open.
                binding.cardsViewPager.currentItem = 2
                analyticsTracker.post(ScreenOpenEvent("Wallets"))
            }
            8 -> (target as SmsConfirmDialog).run {
                // The event is posted on every click. The code is handled and the dialog dismissed
                // only when isValid is true.
                AppContainer.holder().eventBus().post(PinResetAcceptEvent(arguments?.getString("flow")))
                if (isValid.get()) {
                    val code = binding.codeInput.text.toString()
                    receivedFromFirebase.pinResetHandle(code)
                    dismiss()
                }
            }
            // target is the captured holder of the checked currency
            9 -> (target as Ref.ObjectRef<String>).run {
                // Sets both the captured holder and the global currency selection to "UZS".
                element = "UZS"
                SelectedCurrency.select("UZS")
            }
            11 -> (target as ToggleRowBinding).run {
                toggleState.toggle()
            }
            13 -> (target as CreditDetailsFragment).run {
                onBackButtonClicked()
            }
            14 -> (target as InsuranceFragment).run {
                AppContainer.holder().eventBus().post(DetailedInfoClickEvent())
                val creditCode = insuranceArgs.kredIdCB?.let { FA4.c0(it, ' ') }

                // The code taken from kredIdCB picks the document. "32" shows the microloan URL.
                // "35" and "60" look up a bank-product document. "54", any other code and a null
                // kredIdCB all show the installment URL.
                when (creditCode) {
                    "54" -> InsurancePdfDialog.newInstance(
                        getString(R.string.url_detailed_info_credit_installment),
                        title,
                        description
                    ).show(requireActivity().supportFragmentManager, "pdfView")
                    "35", "60" -> {
                        // Fails fast if the debug panel options were not injected.
                        debugPanelOptions
                        // Keeps only files of type "DOCUMENT". It prefers the app language,
                        // lowercased, and then falls back to "ru". For example, with appLang "UZ"
                        // and only a "ru" file, the "ru" file is used.
                        val documents = mainViewModel.bankProducts.value
                            ?.files?.filter { file ->
                                file.productFileTypes == "DOCUMENT"
                            }
                        val document = documents?.find { file ->
                            file.lang == LanguageSettings.appLang.lowercase(Locale.ROOT)
                        } ?: documents?.find { file ->
                            file.lang == "ru"
                        }
                        val documentUrl = document?.run { "https://files.example" + fileName }
                        // With no document found, documentUrl is null and the installment URL
                        // string is used instead.
                        InsurancePdfDialog.newInstance(
                            documentUrl ?: getString(R.string.url_detailed_info_credit_installment),
                            title,
                            description,
                            InsurancePdfDialog.DocumentType.UNIVERSAL_CONTRACT_INSTALLMENT
                        ).show(requireActivity().supportFragmentManager, "pdfView")
                    }
                    "32" -> InsurancePdfDialog.newInstance(
                        getString(
                            R.string.url_detailed_info_credit_microloan
                        ),
                        title,
                        description
                    ).show(requireActivity().supportFragmentManager, "pdfView")
                    else -> InsurancePdfDialog.newInstance(
                        getString(R.string.url_detailed_info_credit_installment),
                        title,
                        description
                    ).show(requireActivity().supportFragmentManager, "pdfView")
                }
            }
            15 -> (target as RepayCreditFragment).run {
                // saldo8 must not be null here, or the !! throws.
                val account = takenCredit.saldo8!!
                val dialog = RepayOptions().apply {
                    arguments = Bundle(1).apply {
                        putString("dialog.repay.account.saldo8", account)
                    }
                }
                val manager = childFragmentManager
                // The dialog is shown only when no fragment with the tag "DialogRepayOptions"
                // exists yet, so repeated taps open it once.
                if (manager.findFragmentByTag("DialogRepayOptions") == null) {
                    dialog.show(manager, "DialogRepayOptions")
                }
            }
            16 -> (target as RepayOptions).run {
                // If no listener is set, choosing the full repayment does nothing.
                optionListener?.onOptionSelected(RepayOptions.RepayOption.OPTION_REPAY_FULL)
            }
            17 -> (target as CrossConversionFragment).run {
                // The event is posted before the receiver side is selected.
                AppContainer.holder().eventBus().post(ReceiverSideClickEvent())
                viewModel.selectSide(ConversionSide.RECEIVER)
            }
            18 -> (target as TakenCreditsViewModel).run {
                onBackButtonClicked()
            }
            19 -> (target as SectionCreditBinding).run {
                // Passes the click on to the section's action button, so both run the same
                // handler.
                actionButton.performClick()
            }
            21 -> (target as MasterExchangeFragment).run {
                viewModel.onCloseClick()
            }
            22 -> (target as MoneySendChequeFragment).run {
                apiService.post(ChequeActionEvent("save"))
            }
            24 -> (target as PublicTemplateFragment).run {
                onBackButtonClicked()
            }
            25 -> (target as PayWarningFragment).run {
                onBackButtonClicked()
            }
            26 -> (target as ChequeMonitoringFragment).run {
                // Follows the same permission path as action 4, but calls callGetStateData(true)
                // and uses request code 12551.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    callGetStateData(true)
                } else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    callGetStateData(true)
                } else {
                    this.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        12551
                    )
                }
            }
            28 -> (target as CardToCardFragment).run {
                // Clears the comment field.
                binding.editComment.setText("")
            }
            else -> (target as ClosableDialogFragment).run {
                // Every code not listed above, such as 2, 3, 10 or 12, ends here. The target must
                // then be a ClosableDialogFragment. It is dismissed before DialogCloseEvent is
                // posted.
                dismiss()
                AppContainer.holder().eventBus().post(DialogCloseEvent())
            }
        }
    }
}
