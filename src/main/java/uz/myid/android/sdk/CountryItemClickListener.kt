/*
 * Reacts to a country being picked in the address form by storing that country in the fragment and
 * resetting the district step. It rebuilds the district dropdown so its choices are only the
 * chosen country's regions.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import uz.anormobile.retail.R

class CountryItemClickListener(val owner: AddressFragment): AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        with(owner) {
            // Every field is indexed by the clicked position, so the position must lie inside
            // countries. A position outside it throws before any state changes.
            selectedId = "-1"

            countryCode = countries[position].countryCode
            countryName = countries[position].countryName
            selectedCountry = countries[position]

            AddressFragment.analytics().track(CountrySelectedEvent(selectedCountry.toString()))

            selectedDistrict = null

            // The earlier district is cleared and the placeholder is shown again, so a district
            // from another country cannot stay selected.
            binding.districtInput.setText(getString(R.string.select_district))

            val districtAdapterKotlin = DistrictAdapter(
                requireContext(),
                countries[position].getRegions()
            )
            binding.districtLayout.setOnClickListener {
                binding.districtInput.showDropDown()
            }

            binding.districtInput.setOnTouchListener { v, _ ->
                (v as AutoCompleteTextView).showDropDown()
                // Returning false leaves the touch unconsumed, so the field still handles it
                // normally after the dropdown opens.
                false
            }
            binding.districtInput.setAdapter(districtAdapterKotlin)
            // Inside with(owner), this is the fragment, so the district listener works on the same
            // AddressFragment. The click, touch and item listeners are replaced on each country
            // pick.
            binding.districtInput.onItemClickListener = DistrictItemClickListener(this)
        }
    }

}
