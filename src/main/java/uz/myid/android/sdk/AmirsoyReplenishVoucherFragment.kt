/*
 * Hosts the voucher replenishment screen: it builds a dependency component from its fragment
 * arguments, obtains a view model from that component, and turns user taps into events for it.
 * State from the view model's ticker flow is rendered through a registry of view binders. A
 * separate output flow is mapped into effects that open route, ticket-type, age or date pickers,
 * show errors, close the screen or open payment. Picker results are fed back to the view model as
 * selection events.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.data.mapper.model.toAmirsoyAgeSelectorListItem
import uz.gallenex.feature.amirsoy.replenish.voucher.data.mapper.model.toAmirsoyRouteSelectorListItem
import uz.gallenex.feature.amirsoy.replenish.voucher.data.mapper.model.toAmirsoyTicketTypeSelectorListItem
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs
import uz.myid.android.sdk.ReplenishLoadingBinder as LoadingStateBinder
import uz.myid.android.sdk.ReplenishNavigationEvent as NavigationEvent
import uz.myid.android.sdk.ReplenishSubmitBinder as SubmitButtonBinder
import uz.myid.android.sdk.ReplenishVoucherComponent as AmirsoyReplenishVoucherComponent
import uz.myid.android.sdk.ReplenishVoucherEffect as Effect

/**
 * Passes the screen's layout to BaseFragment, which inflates it; onViewCreated then binds that
 * layout's views.
 */
class AmirsoyReplenishVoucherFragment : BaseFragment(
    R.layout.amirsoy_replenish_voucher_fragment,
) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Each read goes through viewModelProvider.get() rather than a cached field, so it should only
     * be used once the provider can supply an instance.
     */
    internal val viewModel: AmirsoyReplenishVoucherViewModel
        get() = viewModelProvider.get()

    /**
     * Arguments are read lazily here. requireArguments() throws if the fragment has no arguments
     * bundle, and requireNotNull throws if the bundle lacks the args parcelable stored under the
     * args class name.
     */
    private val depsProvider = bindDeps<AmirsoyReplenishVoucherComponent> {
        val args = requireNotNull(
            requireArguments()
                .getParcelableCompat<AmirsoyReplenishVoucherArgs>(
                    AmirsoyReplenishVoucherArgs::class.java.name,
                ),
        )
        AmirsoyReplenishVoucherComponent.create(
            args,
            provideDeps<AmirsoyParentDeps>(),
        )
    }

    /**
     * The factory reads depsProvider.value, so the first view model request also forces the
     * component to be built from the arguments and the parent dependencies.
     */
    private val viewModelProvider = viewModelProvider<AmirsoyReplenishVoucherViewModel>(Lifecycle.State.CREATED) {
        depsProvider.value.provideViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate so that dismiss results are handled for this
        // fragment instance.
        dismissListener.listen(this, ::onNavResult)
    }

    private fun onNavResult(result: NavResult) {
        // Only a DefaultInstanceHolder result exits the screen; any other NavResult is ignored.
        if (result is BaseFragment4.DefaultInstanceHolder) {
            viewModel.accept(NavigationEvent.ExitScreenEvent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = TicketTypeViewHolder.bind(view)
        val viewHolder = LoadingViewHolder(views)

        // The header's navigation button and a DefaultInstanceHolder dismiss result both send the
        // same ExitScreenEvent.
        views.pageHeader.setOnNavigationButtonClickListener { viewModel.accept(NavigationEvent.ExitScreenEvent) }
        views.btnRetry.doOnClick { viewModel.accept(TariffsEvent.Retry) }
        views.inputDate.doOnClick { viewModel.accept(TariffsEvent.SelectDate) }
        views.inputAge.doOnClick { viewModel.accept(TariffsEvent.SelectAge) }
        // Route and ticket-type taps go through NavigationEvent, while date and age taps go
        // through TariffsEvent; the view model decides which picker to emit.
        views.inputRoute.doOnClick { viewModel.accept(NavigationEvent.GoToRouteSelector) }
        views.inputTicketType.doOnClick { viewModel.accept(NavigationEvent.GoToTicketType) }
        views.btnSubmit.doOnClick { viewModel.accept(TariffsEvent.Submit) }

        // Every binder here receives each state emitted by toTickerFlow via render. Several of
        // them share the same views object, while others get only a single input or button.
        val amirsoyReplenishVoucherBinder = BinderRegistry().apply {
            +LoadingStateBinder(viewHolder)
            +RouteBinder(views)
            +SkiPassTariffWatcher(views)
            +SkiPassTicketTypeBinder(views)
            +DateBinder(views)
            +TariffListBinder(views)
            +ContentStateBinder(views)
            +SkiPassRouteBinder(views)
            +AgeInputBinder(views.inputAge)
            +EditTextHintBinder(views.inputRoute)
            +PinInputBinder(views.inputTicketType)
            +SubmitButtonBinder(views.btnSubmit)
            +ContainerPriceBinder(views)
            +BalanceAmountBinder(views, this@AmirsoyReplenishVoucherFragment)
            +ErrorStateBinder(views, this@AmirsoyReplenishVoucherFragment)
        }

        // This flow carries one-shot outputs rather than screen state. Each case maps to one
        // Effect, and the selector cases convert their items into list items for the picker args.
        viewModel.toFlow()
            .map {
                when (it) {
                    TariffsState.Close ->
                        Effect.Close

                    is TariffsState.AgeSelector ->
                        Effect.AgeSelector(
                            AmirsoyAgeSelectorArgs(
                                ageList = ArrayList(it.items
                                    .map { age -> age.toAmirsoyAgeSelectorListItem().map() }),
                            ),
                        )

                    is TariffsState.RouteSelector ->
                        Effect.RouteSelector(
                            AmirsoyRouteSelectorArgs(
                                routeList = it.items
                                    .map { route -> route.toAmirsoyRouteSelectorListItem().map() },
                            ),
                        )

                    is TariffsState.TicketTypeSelector ->
                        Effect.TicketTypeSelector(
                            AmirsoyTicketTypeSelectorArgs(
                                ticketTypeList = it.items
                                    .map { ticketType -> ticketType.toAmirsoyTicketTypeSelectorListItem().map() },
                            ),
                        )

                    is TariffsState.Proceed ->
                        Effect.Proceed(
                            age = it.age,
                            ticketType = it.ticketType,
                            route = it.route,
                        )

                    is TariffsState.ShowError ->
                        Effect.ShowError(
                            message = it.message,
                        )

                    is TariffsState.DatePicker -> Effect.DatePicker(it.args)
                }
            }
            .collectWithLifecycle(viewLifecycleOwner, ::onEffect)

        // The ticker flow's current value is also read directly in onEffect to get the selected
        // date for payment.
        viewModel.toTickerFlow().collectWithLifecycle(viewLifecycleOwner, amirsoyReplenishVoucherBinder::render)
    }

    /** The selectors open over the screen and their choices come back to the store; proceed opens the payment. */
    private fun onEffect(effect: Effect) {
        // The navigator is read from the component on every effect. Every picker's result is
        // delivered through load bound to viewLifecycleOwner, and is sent back to the view model
        // as the matching Selected event carrying only the chosen id.
        val navigator = depsProvider.value.navigator
        // For Proceed, the payment args carry TicketType.VOUCHER, the voucherId from the args, and
        // a string map. In that map the person type and price come from the age, the pool number
        // from the route id, and the ticket type from its id. The phone and names come from the
        // view model, and amirsoyValidFrom is the ticker state's selectedDate, or an empty string
        // when none is selected. The age price is also passed as a separate argument.
        when (effect) {
            Effect.Close -> navigator.exit()
            is Effect.RouteSelector -> navigator.openRouteSelector(effect.args)
                .load(viewLifecycleOwner) { viewModel.accept(TariffsEvent.RouteSelected(it.routeId)) }
            is Effect.TicketTypeSelector -> navigator.openTicketTypeSelector(effect.args)
                .load(viewLifecycleOwner) { viewModel.accept(TariffsEvent.TicketTypeSelected(it.ticketTypeId)) }
            is Effect.AgeSelector -> navigator.openAgeSelector(effect.args)
                .load(viewLifecycleOwner) { viewModel.accept(TariffsEvent.AgeSelected(it.ageId)) }
            is Effect.Proceed -> navigator.openPayment(
                AmirsoyPaymentArgs(
                    TicketType.VOUCHER, viewModel.args.voucherId, 0L,
                    mapOf(
                        "amirsoyMethodType" to "voucher", "amirsoyPersonType" to effect.age.ageId.toString(),
                        "amirsoyPrice" to effect.age.price.toString(), "amirsoyPoolNumber" to effect.route.routeId.toString(),
                        "amirsoyTicketType" to effect.ticketType.ticketTypeId.toString(), "amirsoyPhone" to viewModel.phone,
                        "amirsoyValidFrom" to viewModel.toTickerFlow().value.selectedDate.orEmpty(),
                        "amirsoyFirstName" to viewModel.args.firstName, "amirsoyLastName" to viewModel.args.lastName,
                        "amirsoyBirthday" to viewModel.args.birthday,
                    ),
                    null, effect.age.price, null, "",
                ),
            )
            is Effect.DatePicker -> navigator.showDatePicker(effect.args)
                .load(viewLifecycleOwner) { viewModel.accept(TariffsEvent.DateSelected(it.date)) }
            is Effect.ShowError -> Toast.makeText(requireContext(), effect.message ?: getString(R.string.common_error), Toast.LENGTH_LONG).show()
        }
    }
}
