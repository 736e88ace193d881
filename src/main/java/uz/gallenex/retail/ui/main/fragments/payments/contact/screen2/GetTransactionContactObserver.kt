/*
 * Turns effects from the contact fill-in screen into UI actions. A date effect opens a picker
 * limited to past dates, and a funds effect opens the get-funds screen with a parcelled argument.
 * A failure effect shows the transfer failure screen. Everything is read through the held
 * fragment: its view model, tracker, navigation, flow and resources. The observer should therefore
 * run only while that fragment is attached.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen2

import androidx.core.os.bundleOf
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsContract
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsFragment
import uz.anormobile.retail.R
import uz.myid.android.sdk.ContactFillInBanner
import uz.myid.android.sdk.ContactFillInDateCloseEvent
import uz.myid.android.sdk.ContactFillInDateConfirmClickEvent
import uz.myid.android.sdk.DateDialogAction
import uz.myid.android.sdk.DatePickerDialogs
import uz.myid.android.sdk.GetTransactionContactFragment
import uz.myid.android.sdk.TransferContactNavigator
import uz.myid.android.sdk.openFragment

class GetTransactionContactObserver(
    private val fragment: GetTransactionContactFragment
) : suspend (ScreenEffect) -> Unit {
    override suspend fun invoke(effect: ScreenEffect) {
        when (effect) {
            is ScreenEffect.DatePickerEffect -> {
                // DateValidatorPointBackward.now() allows only dates up to the current moment, so
                // future days cannot be picked.
                val build = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now()).build()
                // A picked date goes to viewModel::updateDate, and opening, closing and confirming
                // the dialog are reported to DialogEventHandler for tracking.
                DatePickerDialogs.show(
                    fragment,
                    DialogEventHandler(fragment),
                    "",
                    build,
                    effect.date,
                    fragment.viewModel::updateDate
                )
                fragment.tracker.track(ContactFillInBanner())
            }

            is ScreenEffect.GetFundsEffect -> {
                // The cast throws ClassCastException if the fragment's navigation is not a
                // TransferContactNavigator.
                val router = fragment.transferContactNavigation as TransferContactNavigator
                val flow = fragment.flow
                val arg = ContactGetFundsFragment().apply {
                    // This key must match the one ContactGetFundsViewModel reads from its
                    // SavedStateHandle, otherwise that view model throws on creation.
                    arguments = bundleOf(
                        "contact.get_funds.argument.argument" to ContactGetFundsContract.Arg(
                            effect.wallet,
                            effect.preview,
                            effect.transactionId
                        ),
                        "flow" to flow,
                        "screen_from" to "Contact fill in"
                    )
                }
                router.activity.supportFragmentManager.openFragment(arg, true, true)
            }

            is ScreenEffect.FailureEffect -> {
                // The match is case-sensitive: "Read timeout" becomes the localized timeout text,
                // while "Timeout" is shown as is.
                val message = if (effect.message.contains("timeout", false)) {
                    fragment.resources.getString(R.string.timeout_message)
                } else {
                    effect.message
                }
                val router = fragment.transferContactNavigation as TransferContactNavigator
                val flow = fragment.flow
                router.showTransferFailure(message, flow, "Contact fill in")
            }
        }
    }

    /**
     * Maps date-dialog actions to analytics events, with the close event labelled "dismiss" or
     * "button" to tell how the dialog was closed.
     */
    class DialogEventHandler(private val fragment: GetTransactionContactFragment) :
        (DateDialogAction) -> Unit {
        override fun invoke(n: DateDialogAction) {
            when (n) {
                DateDialogAction.DISMISS_DATE_DIALOG -> fragment.tracker.track(
                    ContactFillInDateCloseEvent("dismiss")
                )

                DateDialogAction.CLOSE_DATE_DIALOG -> fragment.tracker.track(
                    ContactFillInDateCloseEvent("button")
                )

                DateDialogAction.CONFIRM_DATE_DIALOG -> fragment.tracker.track(
                    ContactFillInDateConfirmClickEvent()
                )
            }
        }
    }
}
