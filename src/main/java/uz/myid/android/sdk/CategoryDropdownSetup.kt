/*
 * Handles a loaded item list by first detaching this fragment from the view model's categories. It
 * then gives the dropdown its background, binds the items through an ArrayAdapter with a custom
 * row layout, and installs a focus listener.
 */
package uz.myid.android.sdk

import android.content.res.Resources
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.res.ResourcesCompat
import kotlin.Unit
import uz.anormobile.retail.R

// Fills the dropdown with the loaded items
class CategoryDropdownSetup(
    private val fragment: PaymentSubFragment,
    private val binding: AutoCompleteBinding,
) : Function1<List<*>, Unit> {
    override fun invoke(items: List<*>) {
        // Detaching before binding stops later category emissions from reaching this fragment, so
        // the adapter is built once from this list.
        fragment.viewModel.categories.removeObservers(fragment)
        val dropdown: AutoCompleteTextView = binding.autoCompleteTextView
        dropdown.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(
                fragment.requireActivity().resources,
                R.drawable.autocomplete_dropdown,
                null as Resources.Theme?
            )
        )
        // The adapter gets a fresh ArrayList copy of the items and shows each item's toString in
        // textViewAutoCompleteItem inside the row layout.
        val adapter = ArrayAdapter(
            fragment.requireContext(),
            R.layout.custom_autocomplete_item,
            R.id.textViewAutoCompleteItem,
            ArrayList(items)
        )
        binding.autoCompleteTextView.setAdapter(adapter)
        // Focus handling is delegated to FocusChangeListener with the same binding.
        binding.autoCompleteTextView.setOnFocusChangeListener(
            FocusChangeListener(binding, 12)
        )
    }
}
