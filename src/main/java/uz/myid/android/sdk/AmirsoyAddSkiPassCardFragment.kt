/*
 * Builds the screen for adding a ski pass card, wiring text fields, clicks and lifecycle events
 * into a store as events. A component is built lazily from the parcelable args and deps found
 * through the parent chain, and the store's interactor comes from it. The store's labels are
 * mapped to screen events and passed to the component's api, while store states are rendered onto
 * the date field and add button. Creating the store creates the component, so both depend on the
 * fragment having args.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

internal class AmirsoyAddSkiPassCardFragment : BaseFragment(R.layout.amirsoy_add_skipass_card_fragment) {
    companion object {
        const val ZERO = 0
    }

    /**
     * The builder runs only when the component is first needed, and it fails if the args or deps
     * are absent.
     */
    private val component = ComponentHolder<AmirsoyAddSkiPassCardFragmentComponent>(
        this,
        AmirsoyAddSkiPassCardFragmentComponent::class.java.name,
    ) {
        val scope = this
        val fragment: Fragment = this@AmirsoyAddSkiPassCardFragment
        val bundle = fragment.requireArguments()
        // From API 33 the typed lookup is used; older devices fall back to the untyped call, and
        // the result is cast afterwards.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(AmirsoyAddSkiPassCardArgs::class.java.name, AmirsoyAddSkiPassCardArgs::class.java)
        } else {
            bundle.getParcelable(AmirsoyAddSkiPassCardArgs::class.java.name)
        }
        // A missing bundle entry throws from requireNotNull, and a value of another type throws on
        // the cast.
        val args = requireNotNull(parcelable) as AmirsoyAddSkiPassCardArgs

        // A candidate either is the requested deps itself or a holder that can look them up
        fun resolve(candidate: Deps): AmirsoyAddSkiPassCardDeps? = when (candidate) {
            is AmirsoyAddSkiPassCardDeps -> candidate
            is DepsHolder -> {
                val found = findDeps(candidate, scope, AmirsoyAddSkiPassCardDeps::class.java)
                // A holder that answers with a different deps type is treated as an error, not
                // skipped, so the search stops here.
                if (found != null && found !is AmirsoyAddSkiPassCardDeps) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            AmirsoyAddSkiPassCardDeps::class.java.name + ", received: " + found.javaClass.name
                    )
                }
                found as? AmirsoyAddSkiPassCardDeps
            }
            else -> null
        }

        // Parents are searched first and the first non-null match wins; the fragment itself is
        // tried last, then an exception is thrown.
        val deps = parentDeps(fragment).firstNotNullOfOrNull { resolve(it) }
            ?: (fragment as? Deps)?.let { resolve(it) }
            ?: throw IllegalStateException("${AmirsoyAddSkiPassCardDeps::class.java} can not be provided from the parent")
        AddSkipPassCardComponent(deps, args)
    }

    /**
     * The store is created from the component's interactor, so resolving the store also builds the
     * component.
     */
    private val storeHolder = StoreHolder<AddSkipPassCardStore>(
        this,
        AddSkipPassCardStore::class.java.name,
        Lifecycle.State.CREATED,
    ) {
        // Reading component.value here is what triggers the component builder on first use.
        component.value.provideInteractor()
    }

    val store: AddSkipPassCardStore
        get() = storeHolder.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for navigation results delivered through the dismiss listener, tied to this
        // fragment.
        createDismissListener()
            .load(this, ::onNavResult)
    }

    private fun onNavResult(result: NavResult) {
        // Only a DefaultInstanceHolder result maps to Back; every other result is ignored.
        if (result is BaseFragment4.DefaultInstanceHolder) {
            store.accept(StoreEvents.Back)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the date picker.
        store.accept(StoreEvents.ScreenResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AmirsoyAddSkipassCardFragmentBinding.bind(view)

        binding.pageHeader.setOnNavigationButtonClickListener {
            store.accept(StoreEvents.Back)
        }

        binding.inputCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text, not just the change.
                store.accept(StoreEvents.CardNumberChanged(s.toString()))
            }
        })
        binding.inputFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                store.accept(StoreEvents.FirstNameChanged(s.toString()))
            }
        })

        binding.inputLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                store.accept(StoreEvents.LastNameChanged(s.toString()))
            }
        })

        // Clicks share one debounce clock: ignored within 500 ms of the previous accepted click
        binding.inputDate.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
            // With the last accepted click at 10000 ms, a click at 10300 gives 300, which is in
            // range and ignored, while 10600 gives 600 and is accepted. A negative gap is also
            // accepted.
            if (sinceLastClick !in 0L..500L) {
                ClickDebounce.lastClickTime = elapsedRealtime
                store.accept(StoreEvents.DateClicked)
            }
        }
        binding.btnAddCard.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
            // This reads the same timestamp as the date field, so tapping the date and then the
            // button within 500 ms drops the button tap.
            if (sinceLastClick !in 0L..500L) {
                ClickDebounce.lastClickTime = elapsedRealtime
                store.accept(StoreEvents.AddCardClicked)
            }
        }

        // Each state from the store is rendered through these two items, one for the date field
        // and one for the add button.
        val renderer = ItemCollectionImpl()
        renderer.items.add(DatePickerTextItem(binding.inputDate))
        renderer.items.add(ButtonStateBinderItem(binding.btnAddCard))

        // Labels become screen events here. A date change opens the picker with the label's date,
        // today, the date 100 years back and empty plain text.
        val effects: Flow<Marker19> = store.labels().map { label ->
            when (label) {
                Effect.ExitAmirsoyAddSkiPassCardScreen -> DatePickerEvent.ExitScreen
                Effect.AddCardRequestSucceeded -> DatePickerEvent.ResultSelected()
                is Effect.DateChanged -> DatePickerEvent.ShowDatePicker(
                    DatePickerArgs(
                        label.date,
                        LocalDate.now(),
                        LocalDate.now().minusYears(100),
                        Text.Plain(""),
                    )
                )
                is Effect.TextEntered -> ShowMessage(label.text)
            }
        }
        // Both flows are bound to the view's lifecycle owner, not the fragment's.
        bindTo(effects, viewLifecycleOwner, ::onEffect)
        bindTo(store.states(), viewLifecycleOwner, renderer::render)
    }

    /**
     * Every screen event is forwarded to the component's api, which is taken from the holder on
     * each call.
     */
    private fun onEffect(effect: Marker19) {
        when (effect) {
            is DatePickerEvent -> when (effect) {
                // The picker result goes to a DatePickerResultListener holding this fragment,
                // bound to the view lifecycle.
                DatePickerEvent.ExitScreen -> component.value.api.onExit()
                is DatePickerEvent.ResultSelected -> component.value.api.onResultSelected(effect.result)
                is DatePickerEvent.ShowDatePicker -> component.value.api
                    .showDatePicker(effect.args)
                    .load(viewLifecycleOwner, DatePickerResultListener(this))
            }
            is ShowMessage -> component.value.api.showMessage(effect.text)
        }
    }
}
