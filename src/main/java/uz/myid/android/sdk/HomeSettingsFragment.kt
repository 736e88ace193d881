/*
 * Settings screen where the user reorders the home-screen sections by dragging. Each emission of
 * the view model's section list rebuilds the rows. Each swap records the layout's labels as the
 * pending order and flags whether it differs from sectionOrder. The pending order is saved only
 * when the fragment stops, so one save covers many drags.
 */
package uz.myid.android.sdk

import android.view.View

import uz.anormobile.retail.R

class HomeSettingsFragment : BaseMainFragment(R.layout.main_home_settings) {
    lateinit var binding: MainHomeSettingsBinding
    /**
     * Reference order compared with the layout's labels after each swap; only its initial empty
     * value is set here.
     */
    private var sectionOrder = arrayListOf<String>()
    private var sectionsCallback: SectionsCallback? = null
    /**
     * Latest order read from the layout; it is written back only if orderChanged is true at
     * onStop.
     */
    private var pendingSectionOrder: List<String> = arrayListOf()
    private var orderChanged = false

    override fun initViews(view: View) {
        binding = MainHomeSettingsBinding.bind(view)
        binding.imageViewBack.setOnClickListener {
            onBackClicked()
        }
        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment lives on.
        mainViewModel.sectionsLiveData.observe(viewLifecycleOwner, ::updateSections)
        // Swap positions are ignored; the whole label order is reread from the layout after every
        // swap.
        binding.dragLinearLayout.setOnViewSwapListener { _, _, _, _ ->
            pendingSectionOrder = binding.dragLinearLayout.labels
            orderChanged = sectionOrder != pendingSectionOrder
        }
    }

    private fun updateSections(list: List<String>) {
        // Earlier rows are removed first, so each emission of the sections replaces the list.
        binding.dragLinearLayout.removeAllViews()
        for (section in list) {
            addSection(section)
        }
    }

    /**
     * Inflates one row and titles it from a fixed set of section keys. Unknown keys are inflated
     * but never attached, so they silently drop out of the list.
     */
    fun addSection(section: String) {
        var needToShow = true
        val itemBinding =
            SectionItemBinding.inflate(layoutInflater, binding.dragLinearLayout)
        // Every known key yields true, so the flag is false only in the else branch.
        needToShow = when (section) {
            "SECTION_CARDS" -> {
                itemBinding.titleView.text = getString(R.string.my_cards)
                true
            }
            "SECTION_MY_HOME" -> {
                itemBinding.titleView.text = getString(R.string.my_home)
                true
            }
            "SECTION_CASHBACK" -> {
                itemBinding.titleView.text = getString(R.string.cashback)
                true
            }
            "SECTION_LIFEHACKS" -> {
                itemBinding.titleView.text = getString(R.string.prompt)
                true
            }
            "SECTION_SAVED" -> {
                itemBinding.titleView.text = getString(R.string.saved_payments)
                true
            }
            "SECTION_CREDITS" -> {
                itemBinding.titleView.text = getString(R.string.credits)
                true
            }
            "SECTION_DEPOSITS" -> {
                itemBinding.titleView.text = getString(R.string.deposits)
                true
            }
            "SECTION_CURRENCY_RATE" -> {
                itemBinding.titleView.text = getString(R.string.cur_currency)
                true
            }
            "SECTION_INSTALLMENT" -> {
                itemBinding.titleView.text = getString(R.string.installment)
                true
            }
            else -> false
        }
        // The click sends the section key with the section prefix, e.g. PREFIX_SECTION +
        // "SECTION_CARDS", to the view model.
        itemBinding.container.setOnClickListener {
            mainViewModel.onActionClick(ClickActionItem(Prefix.PREFIX_SECTION + section))
        }
        if (needToShow) {
            binding.dragLinearLayout.addView(itemBinding.root)
            // Only the drag handle starts a drag, so taps elsewhere on the row reach the click
            // listener.
            binding.dragLinearLayout.makeChildDraggable(itemBinding.root, itemBinding.dragHandle)
        }
    }

    override fun onStop() {
        // Skips the write when the last swap left the order equal to sectionOrder.
        if (orderChanged) {
            mainViewModel.saveSectionOrder(pendingSectionOrder)
        }
        super.onStop()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
