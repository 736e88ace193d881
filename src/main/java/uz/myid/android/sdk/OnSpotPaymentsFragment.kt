/*
 * Runs the on-spot payments screen: it builds its dependency module from the fragment arguments
 * and a PaymentRecipientKey found among the host fragments, keeps the store in a holder, and turns
 * view events into store actions. Store output takes two paths. Labels are mapped to
 * PaymentsFlowEvent2 values and handed to onEffect, which forwards them to PaymentSearchListener
 * only when this fragment implements it. Ticker states go to a composite renderer. The location
 * client is created in onCreate and queried in onViewCreated, so that order of lifecycle calls is
 * relied on.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.PaymentsFlowEvent2 as PaymentsFlowEvent
import uz.myid.android.sdk.OnSpotPaymentsIntent as ScreenAction
import uz.myid.android.sdk.OnSpotPaymentsLabel as StoreEvent
import uz.myid.android.sdk.Store4 as Store
import uz.myid.android.sdk.OnSpotCompositeRenderer as CompositeRenderer
import uz.myid.android.sdk.OnSpotStatusViews as StateRenderer
import kotlin.Any as Effect
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.map
import uz.anormobile.retail.R
import uz.gallenex.feature.payments.onspot.args.OnSpotPaymentsArgs

internal open class OnSpotPaymentsFragment :
    BaseFragment4(R.layout.on_spot_payments_fragment) {

    /**
     * Built through DepsLazy with createModule as the factory and keyed by the component's class
     * name.
     */
    private val component: OnSpotPaymentsComponent by
        DepsLazy(this, OnSpotPaymentsComponent::class.java.name, ::createModule)

    /**
     * The first read of store creates the component and therefore runs createModule, so it needs
     * the fragment arguments to be present.
     */
    private val storeHolder =
        StoreHolder(this, Store::class.java.name, Lifecycle.State.CREATED) { component.createStore() }

    val store: Store
        get() = storeHolder.get()

    /**
     * Stays null until onCreate; onViewCreated asks for a location only when it is set.
     */
    var locationClient: FusedLocationProviderClient? = null

    private fun createModule(
        bindScope: Fragment
    ): OnSpotPaymentsModule {
        val arguments = requireArguments()
        // On API 33 and above the typed getParcelable is used, older versions use the deprecated
        // one; missing arguments end in IllegalArgumentException either way.
        val requestArgs = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(OnSpotPaymentsArgs::class.java.name, OnSpotPaymentsArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<OnSpotPaymentsArgs>(OnSpotPaymentsArgs::class.java.name)
        } ?: throw IllegalArgumentException("Required value was null.")

        // The deps are looked up among the fragment's hosts first, then on the fragment itself.
        val recipientKey = run {
            // The first host that is a PaymentRecipientKey, or a DepsProvider that resolves one,
            // wins; a provider that resolves nothing does not stop the search.
            val deps = collectFragmentHosts(this).firstNotNullOfOrNull { fragmentHost ->
                when (fragmentHost) {
                    is PaymentRecipientKey -> fragmentHost
                    is DepsProvider -> resolveDeps(fragmentHost, bindScope)

                    else -> null
                }
            }
            // With no key from any host or from the fragment, creation fails with
            // IllegalStateException.
            val parentDeps = this as? BaseComponent
            (
                deps ?: when (parentDeps) {
                    is PaymentRecipientKey -> parentDeps
                    is DepsProvider -> resolveDeps(parentDeps, bindScope)

                    else -> null
                }
                )
                ?: throw IllegalStateException(
                    "${PaymentRecipientKey::class.java} can not be provided from the parent"
                )
        }
        return OnSpotPaymentsModule(
            recipientKey,
            requestArgs,
            ViewFinder(),
        )
    }

    private fun resolveDeps(
        provider: DepsProvider,
        bindScope: Fragment
    ): PaymentRecipientKey? {
        // A null result is returned as null so the caller moves on to the next source, while a
        // non-null result of another type fails the require with IllegalArgumentException.
        val resolved = DepsResolver.resolve(
            provider,
            bindScope,
            PaymentRecipientKey::class.java
        )
        if (resolved != null) {
            require(resolved is PaymentRecipientKey) {
                "Another deps instance is associated instead of requested.\nRequested: " +
                    "${PaymentRecipientKey::class.java.name}, received: ${resolved.javaClass.name}"
            }
        }
        return resolved as? PaymentRecipientKey
    }

    /**
     * Values that are not PaymentsFlowEvent2 become Unit; when the fragment is not a
     * PaymentSearchListener, each branch yields null and nothing happens.
     */
    private fun onEffect(effect: Effect): Unit? = when (effect) {
        is PaymentsFlowEvent -> when (effect) {
            is PaymentsFlowEvent.TextInput ->
                (this as? PaymentSearchListener)?.navigateToSearch(effect.text)

            PaymentsFlowEvent.BackToPaymentsScreen ->
                (this as? PaymentSearchListener)?.navigateBack()

            is PaymentsFlowEvent.RecipientWithComment ->
                (this as? PaymentSearchListener)?.navigateToRecipient(effect.recipient, effect.comment)

            is PaymentsFlowEvent.RecipientSelected ->
                (this as? PaymentSearchListener)?.onRecipientSelected(effect.recipient)
        }

        else -> Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A system back press sends Init, not BackClicked, which is sent only from the imgBack
        // button.
        backPressHandler.register(this) {
            Analytics.trackScreen()
            store.accept(ScreenAction.Init)
        }
        locationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun onDestroy() {
        Analytics.trackScreen()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The PAYMENT_GEO permission request is made on every resume, before Resumed is sent.
        Analytics.requestPermission(PermissionKind.PAYMENT_GEO)
        store.accept(ScreenAction.Resumed)
    }

    /**
     * The suppression covers the lastLocation read at the end of this method.
     */
    @SuppressLint("MissingPermission")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = OnSpotPaymentsBinding.bind(view)
        // Registered on the activity's fragment manager and bound to the view lifecycle, so the
        // listener goes away with the view; the result Bundle is forwarded unchanged.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "selected_option",
            viewLifecycleOwner
        ) { _, result ->
            store.accept(ScreenAction.OptionResult(result))
        }
        val binder = MerchantListBinder(binding.onSpotPaymentRecyclerView) { point ->
            store.accept(ScreenAction.RecipientClicked(point))
        }
        val renderer = StateRenderer(binding)
        binding.viewChipSelector.setChipSelectListener { chip, _ ->
            store.accept(ScreenAction.OptionSelected(chip))
        }

        // Every state is passed on to each of these renderers.
        val tray: CompositeRenderer = OnSpotPaymentsRenderer()
        tray.renderers.add(RecipientListRenderer(binder))
        tray.renderers.add(ChipSelectorRenderer(binding.viewChipSelector))
        // The status renderer gets the OnSpotStatusViews built from the binding plus the fragment
        // itself.
        tray.renderers.add(StatusRenderer(renderer, this))

        // Pads the search field by the status bar inset so it sits below the bar.
        binding.etSearch.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.etSearch.setOnClickListener {
            store.accept(ScreenAction.SearchClicked)
        }

        binding.imgBack.setOnClickListener {
            store.accept(ScreenAction.BackClicked)
        }

        collectFlow(
            store.asFlow()
                .map {
                    // This when is an expression with no else, so every label type must be mapped
                    // here or the code does not compile.
                    when (it) {
                        is StoreEvent.WithComment -> PaymentsFlowEvent.RecipientWithComment(
                            it.recipient,
                            it.comment
                        )

                        is StoreEvent.Selected -> PaymentsFlowEvent.RecipientSelected(it.recipient, it.screenFrom)
                        is StoreEvent.Text -> PaymentsFlowEvent.TextInput(it.text)
                        StoreEvent.Back -> PaymentsFlowEvent.BackToPaymentsScreen
                    }
                },
            viewLifecycleOwner,
            ::onEffect
        )

        // States are rendered only while the view lifecycle owner is collecting, using every
        // renderer added to tray.
        collectFlow(store.asTickerFlow(), viewLifecycleOwner, tray::render)

        // The last known location can be null when none is known, and it is passed to the store as
        // is.
        locationClient?.lastLocation?.addOnSuccessListener { location ->
            store.accept(ScreenAction.MyLocation(location))
        }
    }
}
