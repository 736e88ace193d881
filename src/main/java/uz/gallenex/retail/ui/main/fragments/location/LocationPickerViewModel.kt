/*
 * Holds the location picker's state in CardSelectLiveData fields and builds a PlacesApi client
 * from the injected Retrofit instance. Turning coordinates into search-field text is the only
 * logic shown.
 */
package uz.gallenex.retail.ui.main.fragments.location

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Retrofit
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.LocationPoint
import uz.myid.android.sdk.Place
import uz.myid.android.sdk.PlaceResponse
import uz.myid.android.sdk.PlacesApi

class LocationPickerViewModel @Inject constructor(retrofit: Retrofit) : ViewModel() {
    val locationApi: PlacesApi = retrofit.create(PlacesApi::class.java)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pickerState: Call<PlaceResponse>
    val selectedLocation: CardSelectLiveData<LocationPoint> =
        CardSelectLiveData()
    val locations: CardSelectLiveData<List<Place>> =
        CardSelectLiveData()
    val searchQuery: CardSelectLiveData<String> =
        CardSelectLiveData()

    /** The map's centre, once the camera settles, becomes the place shown in the search field. */
    fun selectLocationByCoordinates(latLng: LatLng) {
        // Locale.US keeps a dot as the decimal separator on any device locale. For example,
        // latitude 41.2995 and longitude 69.2401 become "41.299500, 69.240100".
        searchQuery.value = String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude)
    }
}
