/*
 * Dispatches each navigation command for the bound checkout walking ticket fragment to the
 * matching screen. Default and payment commands go straight to the presenter's navigator. The age,
 * route and ticket type selector commands open a screen whose result flow is loaded with the
 * fragment's view lifecycle owner and an observer bound to the fragment. The product ids command
 * instead builds and shows a date picker in the fragment's child fragment manager. Any other
 * command type ends in an SdkRuntimeException.
 */
package uz.myid.android.sdk

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.anormobile.retail.R

// Bound function reference that handles navigation commands on the receiving fragment.
class CardEventHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), suspend (TicketNavigationCommand) -> Any? {
    public override suspend fun invoke(command: TicketNavigationCommand) {
        val fragment = receiver as CheckoutWalkingTicketFragment
        if (command !is TicketNavigationCommand) {
            throw SdkRuntimeException(0)
        }
        val ticketCommand = command as TicketNavigationCommand
        // DefaultCommand is compared by equality rather than by type, so it is checked before the
        // type-based branches.
        val isDefault = ticketCommand == TicketNavigationCommand.DefaultCommand
        // The presenter is held lazily; each branch reads its value only when it needs the
        // navigator.
        val presenter = fragment.presenterLazy
        if (isDefault) {
            presenter.value.navigator().openDefault()
        } else if (ticketCommand is TicketNavigationCommand.AgeSelectorCommand) {
            val loader: NavResultFlow<AgeSelectorNavResult> =
                presenter.value.navigator().openAgeSelector(ticketCommand.args)
            // The selector's result is delivered against the view lifecycle owner, and the
            // observer is bound to the fragment so it can handle the chosen value.
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            loader.load(viewLifecycleOwner, AgeSelectorResultObserver(fragment))
        } else if (ticketCommand is TicketNavigationCommand.RouteSelectorCommand) {
            val loader: NavResultFlow<RouteResult> =
                presenter.value.navigator().openRouteSelector(ticketCommand.args)
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            loader.load(viewLifecycleOwner, RouteResultObserver(fragment))
        } else if (ticketCommand is TicketNavigationCommand.TicketTypeSelectorCommand) {
            val loader: NavResultFlow<TicketTypeSelectorResult> =
                presenter.value.navigator().openTicketTypeSelector(ticketCommand.args)
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            loader.load(viewLifecycleOwner, TicketTypeResultObserver(fragment))
        } else if (ticketCommand is TicketNavigationCommand.ProductIdsCommand) {
            val datesCommand = ticketCommand as TicketNavigationCommand.ProductIdsCommand
            // The calendar runs from thirdId to secondId, and DateValidatorPointForward.now()
            // disables days before today within that range.
            val constraints = CalendarConstraints.Builder().setValidator(DateValidatorPointForward.now())
                .setStart(datesCommand.thirdId).setEnd(datesCommand.secondId).build()
            // The picker opens on the date given by firstId.
            val picker = MaterialDatePicker.Builder.datePicker().setInputMode(0)
                .setCalendarConstraints(constraints).setSelection(datesCommand.firstId)
                .setTitleText(R.string.amirsoy_replenish_skipass_card_data_text).build()
            val dateSelectedCallback = DateSelectedCallback(fragment)
            // Only a confirmed selection reaches the fragment, through the callback bound to it.
            picker.addOnPositiveButtonClickListener(DatePickerListener(0, dateSelectedCallback))
            picker.show(
                fragment.childFragmentManager,
                ClassReflection.kotlinClassOf(MaterialDatePicker::class.java).tagName()
            )
        } else {
            // Payment is the last accepted command type, and anything else falls through to the
            // exception.
            if (ticketCommand !is TicketNavigationCommand.PaymentCommand) {
                throw SdkRuntimeException(0)
            }
            presenter.value.navigator().openPayment(ticketCommand.args)
        }
    }
}
