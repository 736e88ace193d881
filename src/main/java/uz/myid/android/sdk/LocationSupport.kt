package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

/** A place picked on the map for the card's delivery: its coordinates. */
@Parcelize
data class LocationModelClass(val latitude: Double, val longitude: Double) : Parcelable

/**
 * Shows the delivery place picked for the card order ([LOCATION_KEY]); the order's product
 * arguments (productId, productName, productVersion) ride along in its arguments.
 */
class ShowLocationFragment : Fragment() {

    companion object {
        const val LOCATION_KEY = "location"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val location = arguments?.getParcelable<LocationModelClass>(LOCATION_KEY)
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            text = location?.let { "${it.latitude}, ${it.longitude}" }.orEmpty()
        }
    }
}
