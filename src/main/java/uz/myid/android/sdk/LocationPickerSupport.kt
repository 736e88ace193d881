package uz.myid.android.sdk

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.google.gson.annotations.SerializedName
import uz.anormobile.retail.R
import uz.gallenex.retail.location.LocationPickerActivity

/** A place on the map: what the location picker's view model selects. */
data class LocationPoint(val latitude: Double, val longitude: Double)

/** One suggestion of the places service. */
data class PlacePrediction(
    @SerializedName("description")
    val description: String? = null
)

/** The places service; the picker builds it from the app's Retrofit. */
interface PlacesApi

/**
 * Binding of activity_location_picker: the three flags drive the progress (loading), the clear
 * button (clearVisible) and the confirm button, usable once a location is known (locating).
 */
class LocationPickerBinding private constructor(override val root: View) : DataBinding {
    val searchTxt: AutoCompleteTextView = ViewCompat.requireViewById<AutoCompleteTextView>(root, R.id.searchTxt)
    val clearButton: ImageButton = ViewCompat.requireViewById<ImageButton>(root, R.id.clearButton)
    val confirmButton: Button = ViewCompat.requireViewById<Button>(root, R.id.confirmButton)
    private val progress: ProgressBar = ViewCompat.requireViewById<ProgressBar>(root, R.id.locationProgress)

    fun setLoading(flag: ObservableBoolean) = bind(flag) { progress.visibility = if (it) View.VISIBLE else View.GONE }

    fun setClearVisible(flag: ObservableBoolean) = bind(flag) { clearButton.visibility = if (it) View.VISIBLE else View.GONE }

    fun setLocating(flag: ObservableBoolean) = bind(flag) { confirmButton.isEnabled = it }

    private fun bind(flag: ObservableBoolean, apply: (Boolean) -> Unit) {
        apply(flag.get())
        flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = apply(flag.get())
        })
    }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            LocationPickerBinding(inflater.inflate(R.layout.activity_location_picker, null, false))
    }
}

/** Kept by the picker for later location work; nothing reads it yet. */
class LocationHelper

/** Clicks on the picker's search field (type 4): opens the suggestions found so far. */
class SearchClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 4) (target as LocationPickerActivity).binding.searchTxt.showDropDown()
    }
}

/** The picker's search field: the clear button shows while it holds text. */
fun SearchTextWatcher(activity: LocationPickerActivity): TextWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) = activity.isClearVisible.set(!s.isNullOrEmpty())

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}

/** Shows the selected place's text in the search field. */
class SearchQueryHandler(private val activity: LocationPickerActivity) {
    fun onChanged(query: String?) {
        val field = activity.binding.searchTxt
        if (query != null && field.text.toString() != query) field.setText(query)
    }
}

/** Offers the places found as the search field's suggestions. */
class LocationsHandler(private val activity: LocationPickerActivity) {
    fun onChanged(places: List<Place>?) {
        activity.isLoading.set(false)
        val field = activity.binding.searchTxt
        val names = places.orEmpty().mapNotNull { it.description ?: it.main_text }
        field.setAdapter(ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, names))
        if (names.isNotEmpty() && field.hasFocus()) field.showDropDown()
    }
}

/** "Yes" on the GPS-off dialog: opens the system's location settings. */
class GpsSettingsListener(private val activity: LocationPickerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}

/** "No" on the GPS-off dialog: closes it. */
class GpsDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}
