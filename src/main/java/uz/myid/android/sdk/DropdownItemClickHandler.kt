package uz.myid.android.sdk

class DropdownItemClickHandler(
    private val fragment: CrossConversionFragment,
) : (DropdownItem) -> Unit {
    /**
     * Selects the item, then closes the dropdown.
     */
    override fun invoke(
        item: DropdownItem,
    ) {
        fragment.viewModel.selectItem(item)

        fragment.binding.dropdown.dismissDropDown()
    }
}
