/*
 * Shows a list of currency rates in the section's RecyclerView, using a vertical
 * LinearLayoutManager and a new CurrencyRatesAdapter.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.LinearLayoutManager

internal class RecyclerSetupAction(
    private val binding: CurrencySectionBinding,
    private val fragment: InstallmentFragment
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        val list = item as ArrayList<CurrencyRatesModel>

        // Each call replaces both the layout manager and the adapter rather than updating the old
        // ones.
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())

        val adapter = CurrencyRatesAdapter(list, true)

        binding.recyclerView.adapter = adapter
    }
}
