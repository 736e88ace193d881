/*
 * Runs a payments screen. It builds a screen component from the fragment's MainPaymentArgs and
 * from dependencies found first among the parents, then on the fragment itself. It exposes that
 * component's store, turns list clicks and scrolls into store events, and routes the store's
 * labels and states to handlers tied to the view lifecycle. It also handles the camera and
 * location permissions and the system location settings, and reports each outcome to the store as
 * an event. The store reads viewModelDelegate.value, so any use of the store first builds the
 * component.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Context
import android.content.IntentSender.SendIntentException
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseComponent as ComponentDeps
import uz.myid.android.sdk.ComponentDelegate as PaymentsScreenComponent
import uz.myid.android.sdk.DepsLazy as ComponentDelegate
import uz.myid.android.sdk.DepsLookup as ComponentDepsResolver
import uz.myid.android.sdk.HostProvider as PaymentsDeps
import uz.myid.android.sdk.ModelListenerList6 as PaymentsViewRenderer
import uz.myid.android.sdk.StoreLazyDelegate as StoreDelegate

internal open class PaymentsFragment2 : BaseFragment4(
    R.layout.payments_fragment,
), EasyPermissions.PermissionCallbacks {

    /**
     * Builds the component lazily on first access and fails fast if the arguments or dependencies
     * are missing.
     */
    @JvmField
    val viewModelDelegate = ComponentDelegate<ScreenStateHolder4>(this, ScreenStateHolder4::class.java.name) {
        val fragment: Fragment = this@PaymentsFragment2
        val bundle = fragment.requireArguments()
        // The arguments are keyed by the fully qualified name of MainPaymentArgs, so the caller
        // must store them under that key. API 33 and later use the typed BundleCompat getter, and
        // older releases use the untyped one.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            BundleCompat.getParcelable(bundle, MainPaymentArgs::class.java.name, MainPaymentArgs::class.java)
        } else {
            bundle.getParcelable<Parcelable>(MainPaymentArgs::class.java.name)
        }
        // Absent arguments throw IllegalArgumentException here, and a parcelable of another type
        // throws ClassCastException on the cast.
        val args = requireNotNull(parcelable) as MainPaymentArgs

        // Looks up the deps among the parents first, then on the fragment itself.
        var found: PaymentsDeps? = null
        // The parents are checked in the order parentDeps yields them, and the first one that
        // supplies PaymentsDeps wins.
        val iterator = parentDeps(fragment).iterator()
        while (iterator.hasNext()) {
            val candidate = iterator.next() as ComponentDeps
            // A candidate that is neither PaymentsDeps nor a provider gives null, so the search
            // moves on to the next parent.
            found = when (candidate) {
                is PaymentsDeps -> candidate
                is ComponentDepsProvider -> {
                    val provided = ComponentDepsResolver.find(candidate, this, PaymentsDeps::class.java)
                    if (provided != null) {
                        // A provider that returns nothing lets the search go on, but one that
                        // returns an object of the wrong type throws IllegalArgumentException
                        // instead of being skipped.
                        require(provided is PaymentsDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                PaymentsDeps::class.java.name + ", received: " + provided.javaClass.name
                        }
                    }
                    provided as? PaymentsDeps
                }
                else -> null
            }
            if (found != null) break
        }
        // The fragment itself is consulted only when no parent matched, using the same two checks.
        val deps: PaymentsDeps = found ?: run {
            val own = fragment as? ComponentDeps
            var fromFragment: PaymentsDeps? = null
            if (own != null) {
                if (own is PaymentsDeps) {
                    fromFragment = own
                } else if (own is ComponentDepsProvider) {
                    val provided = ComponentDepsResolver.find(own, this, PaymentsDeps::class.java)
                    if (provided != null) {
                        require(provided is PaymentsDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                PaymentsDeps::class.java.name + ", received: " + provided.javaClass.name
                        }
                    }
                    fromFragment = provided as? PaymentsDeps
                }
            }
            // If neither the parents nor the fragment supply the dependencies, this throws
            // IllegalStateException.
            checkNotNull(fromFragment) {
                ErrorMessages.withClass(PaymentsDeps::class.java, " can not be provided from the parent")
            }
        }
        PaymentsScreenComponent(deps, args, StoreFactory)
    }

    /**
     * The store is taken from the component's screenState, so reading store forces
     * viewModelDelegate to resolve. Lifecycle.State.CREATED is passed to the delegate.
     */
    @JvmField
    val storeDelegate = StoreDelegate<CheckResultCallback>(
        this,
        CheckResultCallback::class.java.name,
        Lifecycle.State.CREATED
    ) {
        viewModelDelegate.value.screenState
    }

    @JvmField
    var helper: RouterHolder? = null

    /** The host's notifier of "my homes" changes (the component's navigator). */
    val manager: ValueProvider
        get() = viewModelDelegate.value.navigator

    /**
     * Registers the dismiss handling and a coroutine that repeats on every start. Both use store,
     * so the component is resolved during onCreate.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Whatever createDismissListener reports is forwarded to the store as BackEvent2.
        createDismissListener().load(this) {
            store.accept(DetermineEvent.BackEvent2)
        }

        // repeatOnLifecycle runs the block each time the fragment reaches STARTED and cancels it
        // when it drops below that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, PaymentsOnCreateCoroutine(this@PaymentsFragment2))
        }
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        val views = PaymentsFragmentBinding.bind(view)

        // Each callback sends exactly one store event. The category, on-spot item and banner
        // clicks log analytics first. The header button and the see-all item both send EmptyEvent,
        // and the GPS toggle also opens the location settings check.
        val categoriesBinder = PaymentCategoriesBinder(
            view = views.recyclerView,
            onClickPaymentCategory = { item ->
                Analytics.trackPaymentsEvent(PaymentsAnalyticsEvent.PAYMENT_CATEGORY)
                store.accept(DetermineEvent.PaymentCategoryEvent(item))
            },
            onClickMyHomeHeaderButton = { store.accept(DetermineEvent.MyHomeHeaderButtonClick) },
            onClickMyHomeSingleItem = { group ->
                Analytics.trackSection(AnalyticsSection.PAYMENT)
                store.accept(DetermineEvent.HomeIdEvent(group.homeId))
            },
            onClickMyHomeCreateEmpty = { store.accept(DetermineEvent.MyHomeCreateClick) },
            onClickQuickAction = { service -> store.accept(DetermineEvent.QuickActionItemEvent(service)) },
            onClickRetryPaymentCategoriesRequest = { store.accept(DetermineEvent.RetryEvent) },
            onClickCategoryFilter = { store.accept(DetermineEvent.ValueEvent(it)) },
            onClickButtonHeader = { store.accept(DetermineEvent.EmptyEvent) },
            onClickOnSpotPaymentsListItem = {
                Analytics.trackPaymentsEvent(PaymentsAnalyticsEvent.PAYMENT_GEO)
                store.accept(DetermineEvent.ItemEvent(it))
            },
            onClickOnSpotPaymentsSeeAllItem = { store.accept(DetermineEvent.EmptyEvent) },
            onLocationPermissionToggleClick = { store.accept(DetermineEvent.CloseEvent) },
            onGpsProviderToggleClick = {
                store.accept(DetermineEvent.OnGpsProviderToggleClick)
                requestLocationSettings()
            },
            onScroll = { store.accept(DetermineEvent.IndexEvent(it)) },
            onBannerClick = {
                Analytics.trackPaymentsEvent(PaymentsAnalyticsEvent.PAYMENTS_BANNER)
                store.accept(DetermineEvent.BannerEvent(it))
            }
        )
        // The scroll handler and the scroll restorer are added before the states binding below, so
        // they are present when the first state is rendered.
        val renderer = PaymentsViewRenderer()
        val listenerList = renderer.listeners
        listenerList += PaymentCategoryScrollHandler(categoriesBinder)
        listenerList += PaymentsScrollRestorer(
            binding = views,
            lifecycleOwner = this@PaymentsFragment2
        )

        views.paymentsSearchInputField.apply {
            applyInsetter(ApplyInsetsFunction)
            // A tap on the search field sends ProfileLoadEvent and then records the PAYMENT
            // section.
            setOnClickListener {
                store.accept(DetermineEvent.ProfileLoadEvent)
                Analytics.trackSection(AnalyticsSection.PAYMENT)
            }
        }

        // The labels are consumed twice: wrapped by PaymentsActionFlow for
        // PaymentsFragmentReference, and raw for PaymentsEventHandler. All three bindings are
        // scoped by viewLifecycleOwner.
        bindFlow(
            PaymentsActionFlow(store.labels),
            viewLifecycleOwner,
            PaymentsFragmentReference(this)
        )
        bindFlow(
            store.labels,
            viewLifecycleOwner,
            PaymentsEventHandler(this)
        )
        // States go only to the renderer, which passes them to the listeners registered above.
        bindFlow(
            store.states,
            viewLifecycleOwner,
            PaymentsStateHandler(renderer)
        )
    }

    /**
     * Sends RefreshEvent on every resume. When OnSpotPaymentsFeatureFlag is on, it also rechecks
     * location, so a permission or provider changed in system settings while away is picked up.
     */
    final override fun onResume() {
        super.onResume()
        store.accept(DetermineEvent.RefreshEvent)

        val state = viewModelDelegate.value

        if (state.features().getFeature(OnSpotPaymentsFeatureFlag).value) {
            refreshLocationState()
        }
    }

    /**
     * Hands the result to PermissionUtils with this fragment as the callbacks, which leads to
     * onPermissionsGranted or onPermissionsDenied.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A permanent denial opens the app settings dialog. Otherwise camera is requested again and
     * location sends CloseEvent. Any other request code is ignored.
     */
    final override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (PermissionUtils.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()

        } else {
            when (requestCode) {
                REQUEST_CODE_CAMERA -> requestCameraPermission()
                REQUEST_CODE_LOCATION -> store.accept(DetermineEvent.CloseEvent)
            }
        }
    }

    /**
     * A location grant marks the permission as held, asks for the location settings and then
     * re-runs the full check, which may send DetermineLocation.
     */
    final override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                getPaymentsView()?.openQrPayments()
            }
            REQUEST_CODE_LOCATION -> {
                store.accept(DetermineEvent.BooleanEventA(true))
                requestLocationSettings()
                refreshLocationState()
            }
        }
    }

    /**
     * If the camera is already granted, QR payments open at once. Otherwise the request is made
     * with the QR rationale text, and the grant path opens QR later.
     */
    @OnPermissionGranted(REQUEST_CODE_CAMERA)
    private fun requestCameraPermission() {
        if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            getPaymentsView()?.openQrPayments()
        } else {
            PermissionUtils.requestPermissions(
                this,
                getString(R.string.qr_payments_camera_permission_text),
                REQUEST_CODE_CAMERA,
                Manifest.permission.CAMERA
            )
        }
    }

    @OnPermissionGranted(REQUEST_CODE_LOCATION)
    private fun requestLocationPermission() {
        // If the permission is already held, only the state is refreshed. Otherwise the request is
        // made with the on-spot geo rationale text.
        if (PermissionUtils.hasPermissions(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            refreshLocationState()
        } else {
            PermissionUtils.requestPermissions(
                this,
                getString(R.string.payments_on_spot_enable_geo),
                REQUEST_CODE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * Reports the permission and the provider state as two events and asks for a location only
     * when both are true. For example, granted with both providers off sends BooleanEventA(true),
     * then BooleanEventB(false), and nothing more.
     */
    fun refreshLocationState() {
        val isPermissionGranted = PermissionUtils.hasPermissions(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        store.accept(DetermineEvent.BooleanEventA(isPermissionGranted))
        val lm =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // Either the GPS or the network provider is enough. A missing LocationManager counts as
        // disabled.
        val isLocationEnabled = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true ||
                lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true

        store.accept(DetermineEvent.BooleanEventB(isLocationEnabled))
        if (isPermissionGranted && isLocationEnabled) {
            store.accept(DetermineEvent.DetermineLocation)
        }
    }

    /**
     * Returns null unless this instance implements PaymentScreenCallbacks, and in that case every
     * view action below does nothing.
     */
    fun getPaymentsView() = this as? PaymentScreenCallbacks

    val store: CheckResultCallback
        get() = storeDelegate.value

    /**
     * Checks the device settings against a high-accuracy request with a 10 000 ms interval.
     * Success sends BooleanEventB(true). A resolvable failure shows the system resolution dialog,
     * and its result goes to the activity, not to this fragment.
     */
    fun requestLocationSettings() {
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            UPDATE_INTERVAL
        ).build()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)

        val client = LocationServices.getSettingsClient(requireContext())
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            store.accept(DetermineEvent.BooleanEventB(true))
        }.addOnFailureListener {
            if (it is ResolvableApiException) {
                try {
                    it.startResolutionForResult(requireActivity(), 1001)
                } catch (sendEx: SendIntentException) {
                    // If the resolution intent cannot be sent, only the stack trace is printed and
                    // no event reaches the store.
                    sendEx.printStackTrace()
                }
            }
        }.addOnCompleteListener {
            // On success this sends a second BooleanEventB(true) after the success listener's one.
            // A failure sends nothing here.
            when (it.isSuccessful) {
                true -> store.accept(DetermineEvent.BooleanEventB(true))
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Maps each action marker to a single screen callback. The Transfers and PhonePayment
         * branches pass the current value of their feature flag.
         */
        @JvmStatic
        fun handleEffect(f1: PaymentsFragment2, re: PaymentsActionMarker?) {
            // Labels without a screen to open arrive as null and are ignored.
            val view = f1.getPaymentsView()
            when (re) {
                PaymentsActionMarker.Back -> view?.close()
                is PaymentsActionMarker.OpenPaymentCategory ->
                    view?.openCategory(re.isPrimary, re.isVerified, re.paymentCategory, re.label)
                is PaymentsActionMarker.OpenNotice -> view?.showTitle(re.notice)
                is PaymentsActionMarker.OpenMessage -> view?.openSearch(re.message)
                PaymentsActionMarker.Transfers -> view?.setProgressVisible(
                    f1.viewModelDelegate.value.features().getFeature(NewTransfersScreenFlag).value
                )
                PaymentsActionMarker.PhonePayment -> view?.setButtonEnabled(
                    f1.viewModelDelegate.value.features().getFeature(QuickPaymentsFeature).value
                )
                PaymentsActionMarker.LoanPayment -> view?.hideLoading()
                PaymentsActionMarker.InstallmentPayment -> view?.hideKeyboard()
                // The camera permission is asked first; openQrPayments follows once it is granted.
                PaymentsActionMarker.ScanQr -> f1.requestCameraPermission()
                PaymentsActionMarker.BankDetails -> view?.onClose()
                PaymentsActionMarker.AnorCheck -> view?.onRetry()
                is PaymentsActionMarker.OpenDeeplink -> view?.showErrorMessage(re.deeplink)
                PaymentsActionMarker.OpenMyHomeMain -> view?.showLoading()
                PaymentsActionMarker.OpenMyHomeCreateGroup -> view?.onBack()
                is PaymentsActionMarker.OpenMyHomeGroup -> view?.openHomePayments(re.homeId)
                is PaymentsActionMarker.PaymentToRecipient -> view?.onRecipientSelected(re.recipient, re.tag)
                // A null marker does nothing.
                null -> Unit
            }
        }

        /**
         * The two codes are distinct, so the denied and granted handlers can tell the camera flow
         * from the location flow.
         */
        private const val REQUEST_CODE_CAMERA = 1001
        private const val REQUEST_CODE_LOCATION = 1002
        /**
         * Interval in milliseconds for the LocationRequest used by the settings check.
         */
        private const val UPDATE_INTERVAL = 10000L
    }
}
