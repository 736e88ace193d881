/*
 * Casts each model to MonitoringHistoryFilterState and submits its list to the view's adapter only
 * when it differs from the previous one.
 */
package uz.myid.android.sdk

class ItemsListBinder(
    private val ref: TransactionFilterView,
) : ValueListener<Any> {

    private var cachedValue: List<Any>? = null
    override fun accept(model: Any) {
        val newModel = (model as MonitoringHistoryFilterState).state
        val oldModel = cachedValue
        cachedValue = newModel
        if (oldModel == null || newModel != oldModel) {
            ref.adapter.submitList(newModel)
        }
    }
}
