/*
 * Bound suspend function reference whose receiver is a ReplenishSkiPassCardFragment and whose
 * input is a navigation destination. Each destination branch either exits, asks the fragment's
 * data source to load a selector, opens a date picker, or starts payment. Selector loads are tied
 * to the fragment's view lifecycle and given a callback that wraps the fragment.
 */
package uz.myid.android.sdk

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.anormobile.retail.R

internal class CarEffectHandler(arity: Int, receiver: Any?, owner: Class<out Any>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(
        arity = arity,
        receiver = receiver,
        owner = owner,
        name = name,
        signature = signature,
        flags = flags
    ), suspend (AmirsoyDestinationBase) -> Unit {

    override suspend fun invoke(p1: AmirsoyDestinationBase) {
        // The receiver must be the fragment; any other receiver makes this cast throw before any
        // branch runs.
        val fragment: ReplenishSkiPassCardFragment = this.receiver as ReplenishSkiPassCardFragment
        val destination: AmirsoyDestinationBase = p1
        val fragment2: ReplenishSkiPassCardFragment = fragment
        val fragment3: ReplenishSkiPassCardFragment = fragment
        val fragment4: ReplenishSkiPassCardFragment = fragment
        val fragment5: ReplenishSkiPassCardFragment = fragment
        val fragment6: ReplenishSkiPassCardFragment = fragment
        val fragment7: ReplenishSkiPassCardFragment = fragment
        when (destination) {
            AmirsoyDestination.ExitScreen -> {
                // Reading depsLazy.value builds the dependencies on first use only, so each branch
                // shares one instance.
                fragment2.depsLazy.value.dataSource().exit()
            }

            is AmirsoyDestination.SelectAge -> {
                // The loaded ages are delivered against viewLifecycleOwner, so they are tied to
                // the fragment's view rather than the fragment itself.
                fragment3.depsLazy.value.dataSource().loadAges(destination.ageArgs).load(fragment3.viewLifecycleOwner, ItemSelectedLambda(fragment2))
            }

            is AmirsoyDestination.SelectIds -> {
                val firstValue = destination.firstValue
                val secondValue = destination.secondValue
                val thirdValue = destination.thirdValue
                // Only dates from today on can be picked, within the given start and end.
                val constraints = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.now())
                    .setStart(thirdValue)
                    .setEnd(secondValue)
                    .build()
                // Selection and bounds are epoch-millisecond longs; thirdValue is the lower bound
                // and secondValue the upper one.
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                    .setCalendarConstraints(constraints)
                    .setSelection(firstValue)
                    .setTitleText(R.string.amirsoy_replenish_skipass_card_data_text)
                    .build()
                val onDateSelected = DateSelectedLambda(fragment6)
                // Only a confirmed pick reaches the fragment; dismissing or cancelling the picker
                // sends nothing.
                picker.addOnPositiveButtonClickListener { selection -> onDateSelected(selection) }
                // Showing on childFragmentManager ties the picker to this fragment, tagged with
                // the picker's class name.
                picker.show(fragment6.childFragmentManager, MaterialDatePicker::class.simpleName)
            }

            is AmirsoyDestination.SelectPayment -> {
                fragment7.depsLazy.value.dataSource().selectPayment(destination.paymentArgs)
            }

            is AmirsoyDestination.SelectRoute -> {
                // Same load-then-observe pattern as ages, with the route callback.
                fragment4.depsLazy.value.dataSource().loadRoutes(destination.routeArgs).load(fragment4.viewLifecycleOwner, RouteSelectedLambda(fragment2))
            }

            is AmirsoyDestination.SelectTicketType -> {
                fragment5.depsLazy.value.dataSource().loadTicketTypes(destination.ticketTypeArgs).load(fragment5.viewLifecycleOwner, TicketTypeSelectedLambda(fragment2))
            }
        }
    }
}
