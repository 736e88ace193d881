/*
 * On a currency pick, forwards the item to the view model's showState, then closes the dropdown.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.CrossConversionFragment.Companion.binding
import uz.myid.android.sdk.CrossConversionFragment.Companion.viewModel

class DropdownItemClickHandler(
    private val fragment: CrossConversionFragment,
) : (CurrencyItem) -> Unit {
    override fun invoke(
        item: CurrencyItem,
    ) {
        fragment.viewModel.showState(item)

        fragment.binding.currencyDropdown.dismissDropDown()
    }
}
