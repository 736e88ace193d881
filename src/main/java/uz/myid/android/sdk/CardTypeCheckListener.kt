/*
 * Reacts to a card-type radio selection by updating the fragment's state. For a physical card with
 * the map feature toggle on, it either asks for fine location permission or opens a location
 * picker. It then posts the choice on the fragment's event bus and, in some cases, the product
 * too.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.RadioGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import uz.gallenex.retail.location.LocationPickerActivity
import uz.anormobile.retail.R

class CardTypeCheckListener(
    private val fragment: AddressFragment,
    private val productId: String,
    private val productName: String
): RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        // Any id other than radioVirtual counts as physical, including -1 when the group is
        // cleared.
        val cardType = when (checkedId) {
            R.id.radioVirtual -> {
                fragment.cardTypeState.set(true)
                fragment.cardTypeSwitch.set(false)
                "virtual_card"
            }
            else -> {
                fragment.cardTypeState.set(false)
                // When the toggle is off, a physical choice only clears cardTypeState and skips
                // location handling entirely.
                if (
                    AppContainer.Companion.instance().featureToggles()
                        .getToggle(MapInCardOrderingFeature).enabled
                ) {
                    // Without the permission, only the request is sent; the picker is not opened
                    // during this call.
                    if (ActivityCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            fragment.requireActivity(),
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            101
                        )
                    }else{
                        val intent = Intent(
                            fragment.requireActivity(),
                            LocationPickerActivity::class.java
                        )
                        fragment.locationLauncher.launch(intent)
                    }
                }
                "physical_card"
            }
        }

        fragment.eventBus().post(
            InstallmentCardTypeClick(cardType)
        )

        // ProductSelected is posted only while advancedCardView is visible, and always after the
        // card-type event.
        val advancedView = fragment.binding.advancedCardView
        if (advancedView.isVisible) {
            fragment.eventBus().post(
                ProductSelected(
                    id = productId, name = productName
                )
            )
        }
    }
}
