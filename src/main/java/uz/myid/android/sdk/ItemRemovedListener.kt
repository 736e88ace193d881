/*
 * Handles a section removed in the adapter: it updates HomeSettingsFragment's visible order and
 * its pending order, then saves the pending order.
 */
package uz.myid.android.sdk

class ItemRemovedListener(
    val fragment: HomeSettingsFragment
) : SectionsAdapter.OnSectionRemovedListener {

    override fun onSectionRemoved(name: String) {
        with(fragment) {
            sectionOrder.remove(name)
            sectionsCallback?.apply {
                setItems(sectionOrder)
            }

            // The contains check stops the same name from being added to pendingSectionOrder
            // twice.
            if (!pendingSectionOrder.contains(name))
                pendingSectionOrder.add(name)

            addSection(name)
            mainViewModel.saveSectionOrder(pendingSectionOrder)
            orderChanged = true
        }
    }
}
