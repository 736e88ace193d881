/*
 * Runs one of many click handlers chosen by kind, with host and arg as the two objects that
 * handler casts and acts on. The handlers cover chat keyboard buttons and message copying, list
 * item callbacks, secret-code visibility, card scan and OTP dialogs, deposit monitoring loads,
 * grid layout switching and copying a profile's pinfl to the clipboard. Cases 11 and 22 start
 * their work through CoroutineLauncher.launch on the view model's scope rather than calling the
 * view model directly. Kind values without a case go to the else branch, which expects a
 * ProfileFragment host and an AccountResponse arg. A mismatched pair fails with ClassCastException
 * only when the view is clicked.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.DriverListAdapter
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.RemoveDriverAction
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uz.gallenex.feature.amirsoy.tickettype.selector.data.item.AmirsoyTicketTypeSelectorListItem
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.card.order.args.OrderCardPhoneConfirmArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.retail.database.model.EntityRecipientGroup
import uz.gallenex.retail.database.model.RecentCreditReceiver
import uz.gallenex.retail.ui.credit.creditCard.CreditCardFragment
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringItem
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringRequest
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.StaticNotificationModel
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.anormobile.retail.R

// Cases of the R8-merged ClickDispatcher7 that no file constructs (other versions' screens); kept whole, out of the build.
class ClickDispatcher7Unused(
    val kind: Int,
    val host: Any?,
    val arg: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val balanceBinder = host as BalanceBinder2
                val keyboardButton = arg as ActionSource.KeyboardButton
                val id = keyboardButton.id
                // The handler is reached through the action handler's target, which must be a
                // ChatKeyboard.ButtonClickHandler. The message id and the button id then go to the
                // keyboard's listener.
                val buttonHandler = (balanceBinder.actionHandler as ActionHandler2).target as ChatKeyboard.ButtonClickHandler
                buttonHandler.keyboard.listener.onKeyBoardButtonClicked(buttonHandler.message.messageId(), id)
            }
            3 -> {
                val dialogPresenter = host as DialogPresenter
                val actionSource = arg as ActionSource
                val plainText = ClipData.newPlainText("message", actionSource.text())
                // The clipboard service may come back null. In that case nothing is copied and the
                // copy_failed text is shown instead, and the dialog is dismissed in both cases.
                val clipboardManager = view.context.getSystemService("clipboard") as ClipboardManager?
                val fragment = dialogPresenter.fragment
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(plainText)
                    val string = view.resources.getString(R.string.copied_message)
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.context, string, 0).show()
                } else {
                    val string = view.resources.getString(R.string.copy_failed)
                    Toast.makeText(fragment.context, string, 0).show()
                }
                dialogPresenter.dismiss()
            }
            4 -> {
                val itemClickDelegate = host as ItemClickDelegate
                val item = arg as AmirsoyTicketTypeSelectorListItem
                // Cases 4 and 5 only forward the clicked item to the adapter's onItemClick
                // function.
                itemClickDelegate.onItemClick.invoke(item)
            }
            5 -> {
                val optionsAdapter = host as OptionsAdapter
                val item = arg as OptionItem
                optionsAdapter.onItemClick.invoke(item)
            }
            6 -> {
                val adapter = host as ListItemAdapter
                val holder = arg as ItemViewHolder
                // The item is looked up by the holder's adapter position at click time, not when
                // the listener was made. When itemAt gives null for that position, nothing is
                // invoked.
                val item = adapter.itemAt(holder.bindingAdapterPosition)
                if (item != null) {
                    adapter.onItemClick.invoke(item)
                }
            }
            7 -> {
                val biometricType = host as BiometricResult
                val authPinFragment = arg as AuthPinFragment
                // Only the enum constant at ordinal 4 opens the system security settings screen.
                // Every result closes the biometric dialog afterwards.
                if (biometricType.ordinal == 4) {
                    val intent = Intent("android.settings.SECURITY_SETTINGS")
                    authPinFragment.requireActivity().startActivity(intent)
                }
                authPinFragment.closeBiometricDialog()
            }
            8 -> {
                val secretCodeFragment = host as SecretCodeFragment4
                val binding = arg as AuthSecretCodeBinding
                val analytics = SecretCodeFragment4.analytics()
                analytics.track(AuthKeyEvent(AuthKeyEvent2.FORGET_ID_CREATE_EYE_CLICK))
                // Visibility flips on the current transformation. A PasswordTransformationMethod
                // means the code is hidden, so it is cleared to show the code; anything else,
                // including null, puts the mask back.
                val isHidden = binding.secretCodeInput.transformationMethod is PasswordTransformationMethod
                val secretCodeInput = binding.secretCodeInput
                if (isHidden) {
                    secretCodeInput.transformationMethod = null
                } else {
                    secretCodeInput.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                val text = secretCodeInput.text
                // The cursor is placed after the last character, e.g. at 4 for a four-digit code,
                // or at 0 when the text is null.
                secretCodeInput.setSelection(text?.length ?: 0)
            }
            9 -> {
                val creditCardFragment = host as CreditCardFragment
                val cardId = arg as String
                val otpDialog = OtpDialogFragment2()
                // The OTP dialog's listener is built from this fragment and the card id. The
                // dialog is then shown on the activity's fragment manager under the tag
                // "dialogOtp".
                val creditCardCallback = CreditCardCallback(creditCardFragment, cardId)
                otpDialog.universalOtpListener = creditCardCallback
                otpDialog.show(creditCardFragment.requireActivity().supportFragmentManager, "dialogOtp")
            }
            10 -> {
                val addCreditCardFragment = host as AddCreditCardFragment
                val flow = arg as String
                AddCreditCardFragment.analytics().track(ScanCardClickEvent())
                val cardScanDialogFragment = CardScanDialogFragment()
                cardScanDialogFragment.arguments =
                    BundleBuilder.bundleOf(Pair("screen", "INSTALLMENT"), Pair("flow", flow))
                val cardScanListener = CardScanListener(addCreditCardFragment)
                cardScanDialogFragment.scanCardListener = cardScanListener
                cardScanDialogFragment.show(addCreditCardFragment.requireActivity().supportFragmentManager, "scanCard")
            }
            11 -> {
                val binding = host as DepositDetailsBinding
                val depositsFragment = arg as DepositsFragment
                // 0 is View.VISIBLE. The progress bar is shown even when depositId is null and no
                // load starts.
                binding.progressBar.setVisibility(0)
                val depositId = depositsFragment.depositId
                if (depositId != null) {
                    val viewModel = depositsFragment.viewModel()
                    val startDate = depositsFragment.startDate ?: ""
                    // Only the part before the first space is kept, so a start value holding a
                    // date and a time separated by a space yields just the date. A null start date
                    // becomes "" and stays "". The end date is the current day formatted
                    // yyyy-MM-dd with the default locale.
                    val dateFrom = startDate.split(" ")[0]
                    val dateTo = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
                    val takenCreditMonitoringRequest = TakenCreditMonitoringRequest(depositId, dateFrom, dateTo)
                    // The monitoring loader receives the view model and the request; the two nulls
                    // and the 3 are passed to CoroutineLauncher.launch as they stand.
                    CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(viewModel),
                        null,
                        null,
                        DepositMonitoringLoader(viewModel, takenCreditMonitoringRequest, null),
                        3,
                    )
                }
            }
            14 -> {
                val orderCardPhoneConfirmDialog = host as OrderCardPhoneConfirmDialog
                val args = arg as OrderCardPhoneConfirmArgs?
                orderCardPhoneConfirmDialog.confirmed = true
                val analytics = OrderCardPhoneConfirmDialog.analytics()
                val userRole = args?.userRole
                val phoneNumber = args?.phoneNumber
                analytics.track(TransferConfirmationContinueEvent(userRole, phoneNumber))
                val analytics2 = OrderCardPhoneConfirmDialog.analytics()
                val flow = args?.flow ?: ""
                val phone = args?.phoneNumber ?: ""
                analytics2.track(OrderCardBottomSheet(flow, phone))
                orderCardPhoneConfirmDialog.dismiss()
            }
            17 -> {
                val cardsListFragment = host as CardsListFragment
                val cardsBinding = arg as CardsBinding?
                val isGridMode = cardsListFragment.isGridMode
                // The click only switches from list to grid; in grid mode it does nothing.
                // Switching needs a non-null binding, and the choice is stored under
                // "pref_card_grid".
                if (!isGridMode.get()) {
                    isGridMode.set(true)
                    cardsListFragment.applyGridLayout(cardsBinding!!)
                    val edit = cardsListFragment.settings().preferences.edit()
                    edit.putBoolean("pref_card_grid", true)
                    edit.apply()
                }
            }
            18 -> {
                val insuranceFragment = host as InsuranceFragment
                val installment = arg as TakenCredit
                // When the installment flow is enabled, the installment screen opens with fixed
                // args and the clicked credit is not used. Otherwise a click event is tracked and
                // InsuranceFragment2 is shown for that credit on the child fragment manager.
                if (InsuranceFragment.isInstallmentFlowEnabled()) {
                    val transferContractArgs = TransferContractArgs(false)
                    val installmentFlowArgs = InstallmentFlowArgs(3L, transferContractArgs)
                    val supportFragmentManager = insuranceFragment.requireActivity().supportFragmentManager
                    InstallmentHelper.open(installmentFlowArgs, supportFragmentManager, true, true)
                } else {
                    InsuranceFragment.analytics(insuranceFragment).track(CardsInstallmentInfoClickEvent())
                    InsuranceFragment2(installment, null, null)
                        .show(insuranceFragment.childFragmentManager, InsuranceFragment2::class.simpleName)
                }
            }
            22 -> {
                val otpDialogFragment = host as OtpDialogFragment
                val binding = arg as OtpDialogBinding
                // Verification starts only when a code is entered, no request is loading and the
                // code has not expired.
                if (otpDialogFragment.viewModel().isCodeEntered.get() &&
                    !otpDialogFragment.viewModel().isLoading.get() &&
                    !otpDialogFragment.viewModel().isExpired.get()
                ) {
                    val verificationViewModel = otpDialogFragment.viewModel()
                    val otp = binding.otpInput.text.toString()
                    CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(verificationViewModel),
                        null,
                        null,
                        VerifyOtpTask(verificationViewModel, otp, null),
                        3,
                    )
                }
                // Expiry is checked separately: an expired code sets the resend flag, tells the
                // listener if one is set, and clears the input. The confirm click is tracked in
                // every case.
                if (otpDialogFragment.viewModel().isExpired.get()) {
                    otpDialogFragment.viewModel().isResendRequested.set(true)
                    val otpDialogListener = otpDialogFragment.listener
                    if (otpDialogListener != null) {
                        otpDialogListener.onOtpExpired()
                    }
                    binding.otpInput.setText("")
                }
                AppContainer.getInstance().analytics().track(OtpConfirmClickEvent())
            }
            26 -> {
                val recipientGroupAdapter = host as RecipientGroupAdapter
                val entityRecipientGroup = arg as EntityRecipientGroup
                val onGroupClick = recipientGroupAdapter.onGroupClick
                // When no onGroupClick function is set, the click is dropped.
                if (onGroupClick != null) {
                    onGroupClick.invoke(entityRecipientGroup)
                }
            }
            27 -> {
                val homesListFragment = host as HomesListFragment
                val homeDto = arg as HomeDto
                val supportFragmentManager = homesListFragment.requireActivity().supportFragmentManager
                // Each click builds a new ScreenFragment for the clicked home and passes it, with
                // the activity's fragment manager, to AmountFormatter.showFragment.
                val screenFragment = ScreenFragment.newInstance(homeDto)
                AmountFormatter.showFragment(supportFragmentManager, screenFragment, true, true)
            }
            28 -> {
                val chequeReceiptFragment = host as ChequeReceiptFragment
                val status = arg as String?
                chequeReceiptFragment.dismiss()
                val listener = chequeReceiptFragment.listener
                if (listener != null) {
                    listener.onRepeatClick()
                }
                val analytics = ChequeReceiptFragment.analytics()
                val entryPoint = chequeReceiptFragment.arguments?.getString("entry_point")
                analytics.track(StatusEvent2("status_next_repeat", entryPoint, status.toString()))
            }
            else -> {
                val profileFragment = host as ProfileFragment
                val accountResponse = arg as AccountResponse
                val clipboardManager = profileFragment.context?.getSystemService("clipboard") as ClipboardManager
                // The pinfl is copied under the label "label". A Snackbar with duration -1,
                // Snackbar.LENGTH_SHORT, confirms it on the content layout.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", accountResponse.pinfl))
                val anchor = profileFragment.viewBinding().contentLayout
                val message = profileFragment.requireActivity().getString(R.string.successfully_copied)
                Snackbar.make(anchor, message, -1).show()
            }
        }
    }
}
