/*
 * Receives the loaded country list, keeps it on the AddressFragment and wires the country field
 * with an adapter over that list plus click, touch and item-click listeners.
 */
package uz.myid.android.sdk

public final class DropdownListBinder(private final val fragment: AddressFragment) : (List<CountryListModel>) -> Unit {
    public override operator fun invoke(list: List<CountryListModel>) {
        this.fragment.countryList = list
        // requireContext throws if the fragment is no longer attached.
        val adapter: CountryListAdapter = CountryListAdapter(this.fragment.requireContext(), list)
        this.fragment.binding.countryContainer.setOnClickListener(FragmentClickListener(this.fragment, 23))
        this.fragment.binding.country.setOnTouchListener(FragmentTouchListener(this.fragment, 1))
        this.fragment.binding.country.setAdapter(adapter)
        this.fragment.binding.country.setOnItemClickListener(CountryItemClickListener(this.fragment))
    }
}
