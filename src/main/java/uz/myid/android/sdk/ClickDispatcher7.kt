/*
 * Routes clicks from many screens through one View.OnClickListener whose constructor-given integer
 * picks a branch, casting the stored host and argument objects to the types that branch expects.
 * Most branches pass the argument to a listener or callback held by a view holder, sheet or
 * fragment. Others act directly: one shows a dialog with a driver's order, name and passport and
 * submit and cancel buttons, one hides a floating button and scrolls a list to the top, one checks
 * camera permission, and one launches a task for a paid application and clears the home fragment's
 * orders container. The three fields are vals, so one instance always repeats the same action on
 * the same objects.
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
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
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
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.anormobile.retail.R

/**
 * Click listener shared by several screens; [kind] selects the action, [host] and [arg]
 * are the objects that action works on.
 */
class ClickDispatcher7(
    val kind: Int,
    val host: Any?,
    val arg: Any?,
) : View.OnClickListener {

    /**
     * Each branch casts host and arg without checking, so a kind paired with objects of other
     * types throws ClassCastException on click. A kind with no branch, such as 1 or 3, makes the
     * click do nothing.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = host as DriverListAdapter
                val driver = arg as Arguments.Driver
                // The context comes from the adapter's fragment through requireContext, which
                // throws if that fragment is not attached.
                val context = adapter.fragment.requireContext()
                val removeDriverAction = RemoveDriverAction(adapter)
                val dialog = DriverDeleteDialog(context, R.style.customDialog)
                val root = dialog.layoutInflater.inflate(R.layout.dialog_delete_driver, null, false)
                // missingViewId is moved forward before each lookup. When a lookup returns null,
                // it still holds that view's ID, so the exception below names the first missing
                // view; for example, a layout without name_text ends in "Missing required view
                // with ID" followed by name_text's resource name.
                var missingViewId = R.id.cancel_action
                val cancelAction = ViewFinder.findChildViewById(R.id.cancel_action, root) as AppCompatButton?
                if (cancelAction != null) {
                    missingViewId = R.id.name_text
                    val nameText = ViewFinder.findChildViewById(R.id.name_text, root) as AppCompatTextView?
                    if (nameText != null) {
                        missingViewId = R.id.order
                        val orderText = ViewFinder.findChildViewById(R.id.order, root) as TextView?
                        if (orderText != null) {
                            missingViewId = R.id.passport_serial_and_number_text
                            val passportText =
                                ViewFinder.findChildViewById(R.id.passport_serial_and_number_text, root) as AppCompatTextView?
                            if (passportText != null) {
                                missingViewId = R.id.submit_action
                                val submitAction = ViewFinder.findChildViewById(R.id.submit_action, root) as AppCompatButton?
                                if (submitAction != null) {
                                    // The root is cast to CardView because it becomes the dialog's
                                    // content below; any other root type would throw here.
                                    val cardView = root as CardView
                                    DialogDeleteDriverBinding(cardView, cancelAction, nameText, orderText, passportText, submitAction)
                                    orderText.text = driver.order.toString()
                                    val locale = Locale.getDefault()
                                    // A null name or surname becomes an empty string before both
                                    // are passed as the arguments for "%s %s", so a driver named
                                    // "Ali" with no surname gets "Ali " with a trailing space
                                    // rather than the word null.
                                    val nameParts = arrayOfNulls<Any>(2)
                                    nameParts[0] = driver.name ?: ""
                                    nameParts[1] = driver.surname ?: ""
                                    nameText.text = FormatHelper.formatArgs(nameParts, 2, locale, "%s %s", "format(...)")

                                    val passportBuilder = StringBuilder()
                                    // The relative's title is appended with an "* " prefix
                                    // directly after the passport text, with no space before the
                                    // asterisk; passport text "AA1234567" and a title "Brother"
                                    // give "AA1234567* Brother".
                                    passportBuilder.append(driver.passportText())
                                    val relative = driver.relative
                                    if (relative != null) {
                                        passportBuilder.append("* " + context.getString(relative.title))
                                    }
                                    passportText.text = passportBuilder

                                    // Submit hands the remove action, the driver and the dialog to
                                    // DriverSelectClickListener, while cancel only dismisses.
                                    // Because of setCancelable(false) below, back presses and
                                    // outside touches do not close the dialog, so one of these two
                                    // buttons must.
                                    ClickHelper.setOnClick(submitAction, DriverSelectClickListener(removeDriverAction, driver, dialog))
                                    ClickHelper.setOnClick(cancelAction, DismissDialogAction(dialog))
                                    dialog.setCancelable(false)
                                    // The content view is set before show so the dialog appears
                                    // with the inflated card. The return skips the throw below,
                                    // which is reached only when a lookup failed.
                                    dialog.setContentView(cardView)
                                    dialog.show()
                                    return
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingViewId))
            }
            2 -> {
                val floatingActionButton = host as FloatingActionButton
                val recyclerView = arg as RecyclerView
                // 8 is View.GONE, so the button is hidden and gives up its layout space while the
                // list smooth-scrolls back to position 0; nothing here shows the button again.
                floatingActionButton.setVisibility(8)
                recyclerView.smoothScrollToPosition(0)
            }
            12 -> {
                val anchorView = host as View
                val dialogAlertFragment = arg as DialogAlertFragment
                // A result other than 0 (PERMISSION_GRANTED) means camera permission is missing,
                // so the launcher requests it and the dialog stays open. Only when permission is
                // already granted is the listener told and the dialog dismissed.
                if (ContextCompat.checkSelfPermission(anchorView.context, "android.permission.CAMERA") != 0) {
                    dialogAlertFragment.resultLauncher.launch("android.permission.CAMERA")
                } else {
                    val listener = dialogAlertFragment.listener
                    // A null listener is skipped, but the dialog is still dismissed.
                    if (listener != null) {
                        listener.onAlertDismissed()
                    }
                    dialogAlertFragment.dismiss()
                }
            }
            13 -> {
                val notificationViewHolder = host as NotificationsAdapter.NotificationViewHolder
                val staticNotificationModel = arg as StaticNotificationModel
                val onItemClick = notificationViewHolder.onItemClick
                // With no callback set, the click is ignored.
                if (onItemClick != null) {
                    onItemClick.invoke(staticNotificationModel)
                }
            }
            16 -> {
                val cardSettingsBottomSheet = host as CardSettingsBottomSheet
                val card = arg as Card
                val analytics = CardSettingsBottomSheet.analytics()
                // flow is null when the sheet has no arguments bundle or no "flow" key; the event
                // is still tracked with that null.
                val flow = cardSettingsBottomSheet.arguments?.getString("flow")
                val productType = card.productType
                analytics.track(CardSettingsBlockClickEvent(productType, flow))
                val listener = cardSettingsBottomSheet.listener
                if (listener != null) {
                    listener.onOptionSelected(CardSettingsBottomSheet.CardOption.OPTION_BLOCK, card)
                }
                // The sheet closes after the block option is reported, whether or not a listener
                // was set.
                cardSettingsBottomSheet.dismiss()
            }
            19 -> {
                val takenCreditMonitoringItemHolder = host as TakenCreditMonitoringAdapter.TakenCreditMonitoringItemHolder
                val takenCreditMonitoringItem = arg as TakenCreditMonitoringItem
                // This branch, like those for kinds 21, 23, 24 and 25, passes the bound item
                // straight to the holder's listener without a null check.
                takenCreditMonitoringItemHolder.listener.onItemClick(takenCreditMonitoringItem)
            }
            20 -> {
                val homeFragment = host as HomeFragment
                val paidApplication = arg as PaidApplication
                val analytics = HomeFragment.analytics()
                analytics.track(PaidApplicationClickEvent(homeFragment.eventCategory, homeFragment.eventLabel))
                val applicationId = paidApplication.applicationId
                val viewLifecycleOwner = homeFragment.viewLifecycleOwner
                // The task gets the fragment and the application ID and runs in the scope derived
                // from the fragment's view lifecycle owner.
                CoroutineLauncher.launch(
                    LifecycleScopes.scopeOf(viewLifecycleOwner),
                    null,
                    null,
                    HidePaidApplicationTask(homeFragment, applicationId, null),
                    3,
                )
                // The orders container is cleared right after the launch, not after the task
                // finishes, so the orders vanish at once whatever the task's outcome.
                homeFragment.binding.ordersContainer.removeAllViews()
            }
            21 -> {
                val bannerViewHolder = host as BankProductsAdapter.BannerViewHolder
                val bankProductsModel = arg as BankProductsModel
                bannerViewHolder.listener.onBankProductClick(bankProductsModel)
            }
            23 -> {
                val savedPaymentViewHolder = host as SavedPaymentsAdapter.SavedPaymentViewHolder
                val savedPaymentsData = arg as SavedPaymentsData
                savedPaymentViewHolder.listener.onSavedPaymentClick(savedPaymentsData)
            }
            24 -> {
                val savedPaymentEditViewHolder = host as SavedPaymentsAdapter.SavedPaymentEditViewHolder
                val savedPaymentsData = arg as SavedPaymentsData
                savedPaymentEditViewHolder.listener.onSavedPaymentEdit(savedPaymentsData)
            }
            25 -> {
                val receiverViewHolder = host as RecentReceiversAdapter.ReceiverViewHolder
                val receiver = arg as RecentCreditReceiver
                receiverViewHolder.listener.onReceiverClick(receiver)
            }
            15 -> {
                val rassrochViewHolder = host as RecyclerCardAdapter.RassrochViewHolder
                val card = arg as Card
                val rassrochListener = rassrochViewHolder.listener
                // Unlike the forwarding in kinds 19, 21, 23, 24 and 25, this holder's listener may
                // be null, and then the click does nothing.
                if (rassrochListener != null) {
                    rassrochListener.onCardClick(card)
                }
            }
        }
    }
}
