/*
 * Lets the user pick a place on a Google map and feeds the picked coordinates to
 * LocationPickerViewModel. Location permission is requested in onCreate, and permissionGranted is
 * set either right away or later in onRequestPermissionsResult. When the map is ready, that flag
 * decides whether fetchCurrentLocation centres the camera on the device's last known fix. Every
 * time the camera comes to rest, its centre is passed to the view model. The view model's LiveData
 * then drives the search, the results list and the picked result through handler objects made in
 * onBindingInflated.
 */
package uz.gallenex.retail.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import uz.gallenex.retail.ui.main.fragments.location.LocationPickerViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseActivity
import uz.myid.android.sdk.ClickRouter
import uz.myid.android.sdk.DataBinding
import uz.myid.android.sdk.GpsDismissListener
import uz.myid.android.sdk.GpsSettingsListener
import uz.myid.android.sdk.LocationHelper
import uz.myid.android.sdk.LocationPickerBinding
import uz.myid.android.sdk.LocationPickerResultHandler
import uz.myid.android.sdk.LocationsHandler
import uz.myid.android.sdk.SearchClickListener
import uz.myid.android.sdk.SearchQueryHandler
import uz.myid.android.sdk.SearchTextWatcher
import uz.myid.android.sdk.SwitchClickListener

/**
 * The map fragment can call back into onMapReady more than once, because getMapAsync is called
 * both after binding and after a permission grant.
 */
class LocationPickerActivity : BaseActivity(),
    OnMapReadyCallback {
    lateinit var viewModel: LocationPickerViewModel
    private var locationHelper: LocationHelper? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Read by onMapReady and fetchCurrentLocation; it becomes true only once both fine and coarse
     * location are held.
     */
    private var permissionGranted = false
    /**
     * Last device fix from fetchCurrentLocation; it stays null until a non-null last location
     * arrives.
     */
    var currentLatLng: LatLng? = null
    lateinit var binding: LocationPickerBinding
    var googleMap: GoogleMap? = null

    /**
     * Observable flags handed to the binding, so the layout reacts to set() without further calls.
     */
    val isLoading = ObservableBoolean(false)
    val isClearVisible = ObservableBoolean(false)
    val isLocating = ObservableBoolean(false)

    val defaultZoom = 15f

    /**
     * Only when fine and coarse are both already granted does this set the flag without a system
     * request. If either is missing, both permissions are asked for together under
     * permissionRequestCode, and the answer comes back in onRequestPermissionsResult.
     */
    fun requestLocationPermission() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                fineLocationPermission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    coarseLocationPermission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                permissionGranted = true
            } else {
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
        }
    }

    /**
     * Hides the soft keyboard first, so it does not cover the map. It then animates rather than
     * jumps, and does nothing to the camera while googleMap is still null.
     */
    fun moveCamera(latLng: LatLng, zoom: Float) {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(findViewById<View>(android.R.id.content)?.windowToken, 0)
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latLng.latitude,
                    latLng.longitude
                ), zoom
            )
        )
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If permission is already held, this sets the flag before the map can be ready, so the
        // first onMapReady fetches the location.
        requestLocationPermission()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The built-in my-location button is off; centring on the device goes through
        // fetchCurrentLocation instead.
        googleMap.uiSettings?.isMyLocationButtonEnabled =
            false
        if (permissionGranted) {
            fetchCurrentLocation()
        }

        // This also fires after moveCamera's animation ends, so centring on the device location
        // selects it as well.
        googleMap.setOnCameraIdleListener {
            val latLng = googleMap.cameraPosition.target
            viewModel.selectLocationByCoordinates(latLng)
        }
    }

    private val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    private val coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION
    private val permissionRequestCode = 1234

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Cleared first so that a denial, an empty result or another request code leaves the flag
        // false.
        permissionGranted = false
        Log.d("ThePermission", "onRequestPermissionsResult: entered")
        when (requestCode) {
            permissionRequestCode -> {
                // The result is empty when the request was interrupted; the map is still requested
                // but stays without a fix. If any one result is denied, the method returns before
                // asking for the map.
                if (grantResults.isNotEmpty()) {
                    for (grantResult in grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            permissionGranted = false
                            Log.d("ThePermission", "onRequestPermissionsResult: permission failed")
                            return
                        }
                    }
                    Log.d(
                        "ContentValues",
                        "onRequestPermissionsResult: permission granted"
                    )
                    permissionGranted = true
                    // Asking for the map again makes onMapReady run with the flag now true, which
                    // starts fetchCurrentLocation.
                    val mapFragment = supportFragmentManager
                        .findFragmentById(R.id.myMap) as SupportMapFragment?
                    mapFragment?.getMapAsync(this)
                } else {
                    val mapFragment = supportFragmentManager
                        .findFragmentById(R.id.myMap) as SupportMapFragment?
                    mapFragment?.getMapAsync(this)
                }
            }
        }
    }

    override fun inflateBinding() = LocationPickerBinding.inflate(layoutInflater)

    override fun onBindingInflated(binding: DataBinding) {
        // The cast holds because inflateBinding returns this binding type.
        this.binding = binding as LocationPickerBinding
        this.binding.setLoading(isLoading)
        this.binding.setClearVisible(isClearVisible)
        this.binding.setLocating(isLocating)

        // The view model must exist before the map callbacks, since the camera-idle listener calls
        // it.
        viewModel = ViewModelProvider(this)[LocationPickerViewModel::class.java]

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.myMap) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        this.binding.searchTxt.setOnClickListener(SearchClickListener(this, 4))

        this.binding.clearButton.setOnClickListener(SwitchClickListener(this, 11))

        this.binding.searchTxt.addTextChangedListener(SearchTextWatcher(this))

        this.binding.confirmButton.setOnClickListener(ClickRouter(this, 7))

        viewModel.searchQuery.observe(this) {
            SearchQueryHandler(this@LocationPickerActivity).onChanged(it)
        }

        viewModel.locations.observe(this) {
            LocationsHandler(this@LocationPickerActivity).onChanged(it)
        }

        viewModel.selectedLocation.observe(this) {
            LocationPickerResultHandler(this@LocationPickerActivity).onChanged(it)
        }
    }

    @SuppressLint("MissingPermission")
    fun fetchCurrentLocation() {
        // The client is made on every call, so fetchCurrentLocation may run before any other use
        // of the field.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (permissionGranted) {
            isLocating.set(true)
            try {
                val locationResult =
                    fusedLocationClient.lastLocation

                // lastLocation gives only a cached fix and may hold null, for example when
                // location services are off. That is why the null branch offers to open the GPS
                // settings.
                locationResult.addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        // On success isLocating is set here and not cleared in this class.
                        isLocating.set(true)
                        currentLatLng = LatLng(
                            location.latitude,
                            location.longitude
                        )
                        moveCamera(LatLng(location.latitude, location.longitude), defaultZoom)
                    } else {
                        isLocating.set(false)
                        // Not cancelable, so the user has to pick yes or no.
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.gps_off_wanna_enable))
                            .setCancelable(false)
                            .setPositiveButton(
                                getString(R.string.yes),
                                GpsSettingsListener(this@LocationPickerActivity)
                            )
                            .setNegativeButton(getString(R.string.no), GpsDismissListener())
                        val alert = builder.create()
                        alert.show()
                    }
                }
            } catch (e: SecurityException) {
                // Location access was refused; the map keeps its current position.
            }
        } else {
            // Without permission this asks again; the fetch is retried from onMapReady after a
            // grant.
            isLocating.set(false)
            requestLocationPermission()
        }
    }

    companion object {
        /**
         * Both coordinates must lie within the fixed latitude and longitude ranges. For example,
         * 41.3, 69.2 passes both checks, while 48.0, 69.2 fails on latitude. A null argument
         * throws NullPointerException at the !!.
         */
        fun isInUzbekistan(lng: LatLng?): Boolean {
            val latRange = lng?.latitude!! in 36.712762..45.760115
            val lngRange = lng.longitude in 55.859241..73.261584
            return latRange && lngRange
        }

        const val ZERO_VALUE = 0

        /** The result extras the card order reads: the picked place, or why none was picked. */
        const val EXTRA_GPS_INFO = "extra_gps_info"
        const val ERROR_KEY = "error_key"
    }
}
