package uz.myid.android.sdk

import android.Manifest
import android.content.Context
import android.content.IntentSender.SendIntentException
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AppSettingsDialog
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.anormobile.retail.R

open class PaymentsFragment2 : BaseFragment4(
    R.layout.payments_fragment,
), PermissionUtils.PermissionResultCallback {

    @JvmField
    val viewModelDelegate = ComponentDelegate<ScreenStateHolder4>(this, ScreenStateHolder4::class.java.name) {
        val fragment: Fragment = this@PaymentsFragment2
        val bundle = fragment.requireArguments()
        // On API 33 and above the typed bundle lookup is used; older releases use the deprecated
        // untyped getParcelable. Both read the key named after MainPaymentArgs.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            BundleParcelables.getParcelable(bundle, MainPaymentArgs::class.java.name) as Parcelable?
        } else {
            bundle.getParcelable<Parcelable>(MainPaymentArgs::class.java.name)
        }
        // Missing arguments fail here, so the fragment must always be created with a
        // MainPaymentArgs under that key.
        val args = requireNotNull(parcelable) as MainPaymentArgs

        // Looks up the deps among the parents first, then on the fragment itself.
        var found: PaymentsDeps? = null
        // Parents are searched first; the first one that is PaymentsDeps, or whose provider yields
        // one, wins and stops the loop.
        val iterator = FragmentHierarchy.parents(fragment).iterator()
        while (iterator.hasNext()) {
            val candidate = iterator.next() as ComponentDeps
            found = when (candidate) {
                is PaymentsDeps -> candidate
                is ComponentDepsProvider -> {
                    val provided = ComponentDepsResolver.find(candidate, this, PaymentsDeps::class.java)
                    if (provided != null) {
                        // A provider that returns an object of a different type fails here with
                        // the requested and received class names instead of being skipped.
                        require(provided is PaymentsDeps) {
                            StringConcat.concat(
                                "Another deps instance is associated instead of requested.\nRequested: ",
                                PaymentsDeps::class.java.name, ", received: ", provided.javaClass.name
                            )
                        }
                    }
                    provided as? PaymentsDeps
                }
                else -> null
            }
            if (found != null) break
        }
        // Only when no parent supplies the deps is the fragment itself checked; if it cannot
        // supply them either, creation fails with an IllegalStateException.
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
                            StringConcat.concat(
                                "Another deps instance is associated instead of requested.\nRequested: ",
                                PaymentsDeps::class.java.name, ", received: ", provided.javaClass.name
                            )
                        }
                    }
                    fromFragment = provided as? PaymentsDeps
                }
            }
            checkNotNull(fromFragment) {
                ClassMessages.describe(PaymentsDeps::class.java, " can not be provided from the parent")
            }
        }
        PaymentsScreenComponent(deps, args, ViewFinder())
    }

    /**
     * The store comes from the screen component and is bound to the CREATED state; getStore()
     * calls requireValue, so it must not be used before then.
     */
    @JvmField
    val storeDelegate = StoreDelegate<CheckResultCallback>(
        this,
        CheckResultCallback::class.java.name,
        Lifecycle.State.CREATED
    ) {
        viewModelDelegate.value.store()
    }

    @JvmField
    var helper: RouterHolder? = null

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // A dismiss is turned into a BackPressed intent, so closing goes through the store rather
        // than straight to navigation.
        createDismissListener().subscribe(this) {
            getStore().accept(PaymentsIntent.BackPressed)
        }

        lifecycleScope.launch {
            // The coroutine is restarted each time the lifecycle reaches STARTED and cancelled
            // when it drops below.
            repeatOnLifecycle(Lifecycle.State.STARTED, PaymentsOnCreateCoroutine(this@PaymentsFragment2))
        }
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        val views = PaymentsFragmentBinding.bind(view)

        val categoriesBinder = PaymentCategoriesBinder(
            recyclerView = views.recyclerView,
            onCategoryClicked = { item ->
                Analytics.trackPaymentsEvent(PaymentsAnalyticsEvent.PAYMENT_CATEGORY)
                getStore().accept(PaymentsIntent.CategoryClicked(item))
            },
            onSearchClicked = { getStore().accept(PaymentsIntent.SearchClicked) },
            onSubscribeServiceClicked = { group ->
                Analytics.trackSection(AnalyticsSection.PAYMENT)
                getStore().accept(PaymentsIntent.SubscribeServiceClicked(group.homeId))
            },
            onCategoryButtonClicked = { getStore().accept(PaymentsIntent.CategoryButtonClicked) },
            onGridServiceClicked = { service -> getStore().accept(PaymentsIntent.GridServiceClicked(service)) },
            onUtilitiesButtonClicked = { getStore().accept(PaymentsIntent.UtilitiesClicked) },
            onFavoritesButtonClicked = { getStore().accept(PaymentsIntent.FavoritesClicked(it)) },
            onFrequentlButtonClicked = { getStore().accept(PaymentsIntent.FrequentClicked) },
            onPaymentsGeoItemClicked = {
                Analytics.trackPaymentsEvent(PaymentsAnalyticsEvent.PAYMENT_GEO)
                getStore().accept(PaymentsIntent.GeoItemClicked(it))
            },
            onQuickPaymentItemClicked = { getStore().accept(PaymentsIntent.FrequentClicked) },
            onOnSpotPaymentEnableClicked = { getStore().accept(PaymentsIntent.EnableOnSpotPayments) },
            onSkipClicked = {
                getStore().accept(PaymentsIntent.SkipClicked)
                requestLocationSettings()
            },
            onVisibleItem = { getStore().accept(PaymentsIntent.ItemVisible(it)) },
            onBannerClicked = {
                Analytics.trackPaymentsEvent(PaymentsAnalyticsEvent.PAYMENTS_BANNER)
                getStore().accept(PaymentsIntent.BannerClicked(it))
            }
        )
        val renderer: CompositeViewRenderer = PaymentsViewRenderer()
        val listenerList = renderer.listenerList
        listenerList += PaymentCategoryScrollHandler(categoriesBinder)
        listenerList += AdviceTextViewFactory3(
            binding = views,
            lifecycleOwner = this@PaymentsFragment2
        )

        views.paymentsSearchInputField.apply {
            InsetsApplier.applyInsets(this, ApplyInsetsFunction)
            setOnClickListener {
                getStore().accept(PaymentsIntent.SearchClicked)
                Analytics.trackSection(AnalyticsSection.PAYMENT)
            }
        }

        // The labels flow is bound twice: once mapped to effects for onEffect and once raw for
        // onLabel, so every label reaches both handlers.
        bindFlow(
            PaymentsActionFlow(getStore().labels),
            viewLifecycleOwner,
            PaymentsFragmentReference(
                2, this, PaymentsFragment2::class.java, "onEffect",
                "onEffect(Luz/gallenex/feature/payments/store/Effect;)Lkotlin/Unit;", 12
            )
        )
        bindFlow(
            getStore().labels,
            viewLifecycleOwner,
            PaymentsEventHandler(
                2, this, PaymentsFragment2::class.java, "onLabel",
                "onLabel(Luz/gallenex/feature/payments/store/Label;)V", 4
            )
        )
        // Every state is drawn by the composite renderer, whose listeners were added above before
        // binding.
        bindFlow(
            getStore().states,
            viewLifecycleOwner,
            PaymentsStateHandler(2, renderer, ViewRenderer::class.java, "render", "render(Ljava/lang/Object;)V", 4)
        )
    }

    final override fun onResume() {
        super.onResume()
        // Resumed is sent on every resume, before the location refresh, so the store sees it
        // first.
        getStore().accept(PaymentsIntent.Resumed)

        val state = viewModelDelegate.value

        if (state.features().get(OnSpotPaymentsFeature).enabled) {
            refreshLocationState()
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes the raw result to onPermissionsGranted or onPermissionsDenied through this
        // fragment as the callback.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A permanent denial opens the app settings screen; otherwise camera denial asks again
     * immediately, and location denial re-sends EnableOnSpotPayments instead of prompting
     * directly.
     */
    final override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (PermissionUtils.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()

        } else {
            when (requestCode) {
                REQUEST_CODE_CAMERA -> requestCameraPermission()
                REQUEST_CODE_LOCATION -> getStore().accept(PaymentsIntent.EnableOnSpotPayments)
            }
        }
    }

    /**
     * For location, the granted flag is pushed before the settings check and the refresh, so the
     * store sees permission true before any enabled or ready intent.
     */
    final override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String>) {
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                getPaymentsView()?.openQrPayments()
            }
            REQUEST_CODE_LOCATION -> {
                getStore().accept(PaymentsIntent.LocationPermissionChanged(true))
                requestLocationSettings()
                refreshLocationState()
            }
        }
    }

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
     * Called from onResume when the on-spot feature is enabled and after the location permission
     * is granted, so it must tolerate repeated calls and re-sends all three intents each time.
     */
    fun refreshLocationState() {
        val isPermissionGranted = PermissionUtils.hasPermissions(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        getStore().accept(PaymentsIntent.LocationPermissionChanged(isPermissionGranted))
        val lm =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // Location counts as enabled if either the GPS or the network provider is on; a missing
        // LocationManager makes the result false rather than throwing.
        val isLocationEnabled = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true ||
                lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true

        getStore().accept(PaymentsIntent.LocationEnabledChanged(isLocationEnabled))
        // LocationReady is sent only after both the permission and provider intents, so the store
        // already holds both values when it reacts.
        if (isPermissionGranted && isLocationEnabled) {
            getStore().accept(PaymentsIntent.LocationReady)
        }
    }

    /**
     * Returns null unless this instance implements PaymentScreenCallbacks, so every navigation
     * call silently does nothing in that case.
     */
    fun getPaymentsView() = this as? PaymentScreenCallbacks

    fun getStore(): CheckResultCallback =
        storeDelegate.requireValue()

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

        // The success and complete listeners both send LocationEnabledChanged(true) on a
        // successful check, so the store receives that intent twice; handling it must be
        // idempotent.
        task.addOnSuccessListener {
            getStore().accept(PaymentsIntent.LocationEnabledChanged(true))
        }.addOnFailureListener {
            if (it is ResolvableApiException) {
                try {
                    // The literal request code here equals REQUEST_CODE_CAMERA (1001); any
                    // activity result for this resolution arrives with the same code the camera
                    // permission uses, so a handler keyed on 1001 cannot tell the two apart.
                    it.startResolutionForResult(requireActivity(), 1001)
                } catch (sendEx: SendIntentException) {
                    sendEx.printStackTrace()
                }
            }
        }.addOnCompleteListener {
            when (it.isSuccessful) {
                true -> getStore().accept(PaymentsIntent.LocationEnabledChanged(true))
                else -> Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleEffect(f1: PaymentsFragment2, re: Marker30) {
            // Effects of other Marker30 types are ignored.
            if (re is PaymentsEffect) {
                when (re) {
                    PaymentsEffect.Close -> f1.getPaymentsView()?.close()
                    PaymentsEffect.OpenSearch -> f1.getPaymentsView()?.openSearch()
                    PaymentsEffect.OpenUtilities -> f1.getPaymentsView()?.openUtilities()
                    PaymentsEffect.OpenFrequentPayments -> f1.getPaymentsView()?.openFrequentPayments()
                    PaymentsEffect.OpenCategories -> f1.getPaymentsView()?.openCategories()
                    is PaymentsEffect.OpenCategory -> {
                        val view = f1.getPaymentsView()
                        when {
                            // Category id 10 opens help search only while HelpSearchFeature is
                            // enabled; otherwise it opens like any other category.
                            re.category.id == HELP_SEARCH_ID &&
                                f1.viewModelDelegate.value.features().get(HelpSearchFeature).enabled -> {
                                view?.showHelpSearch(true)
                            }
                            else -> view?.openCategory(re.origin, re.showAll, re.category, re.extra)
                        }
                    }
                    is PaymentsEffect.OpenService -> f1.getPaymentsView()?.openService(re.service)
                    PaymentsEffect.OpenHelpSearch -> f1.getPaymentsView()?.showHelpSearch(
                        needShow = f1.viewModelDelegate.value.features()
                            .get(HelpSearchFeature).enabled
                    )
                    PaymentsEffect.RequestCameraPermission -> {
                        f1.requestCameraPermission()
                    }
                    PaymentsEffect.OpenQuickPayments -> f1.getPaymentsView()?.openQuickPayments(
                        with(f1.viewModelDelegate.value.features().get(QuickPaymentsFeature).enabled) {
                            this
                        }
                    )
                    is PaymentsEffect.OpenHomePayments -> f1.getPaymentsView()?.openHomePayments(re.homeId)
                    is PaymentsEffect.OpenGeoPayment -> f1.getPaymentsView()?.openGeoPayment(re.place, re.location)
                    is PaymentsEffect.RequestLocationPermission -> {
                        f1.requestLocationPermission()
                    }
                    is PaymentsEffect.OpenBanner -> f1.getPaymentsView()?.openBanner(re.banner)
                }
            }
        }

        private const val HELP_SEARCH_ID = 10L
        private const val REQUEST_CODE_CAMERA = 1001
        private const val REQUEST_CODE_LOCATION = 1002
        private const val UPDATE_INTERVAL = 10000L
    }
}
