/*
 * Holds a merchant state flow and touch data, and reports whether a pointer with a given id is
 * enabled.
 */
package uz.myid.android.sdk

class ListLookup(
    val events: StateFlowWrapper<MerchantState>,
    val state: TouchEventData
) {
    var isActive: Boolean = false

    fun hasEnabledItem(
        identityId: Long
    ): Boolean {
        // Returns false when no pointer id matches under IdComparator.areEqual. If several match,
        // the first one decides.
        return state.pointers.find { IdComparator.areEqual(it.id, identityId) }?.isEnabled ?: false
    }
}
