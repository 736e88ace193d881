/*
 * Hands each MainState2's skiPassVouchers to the presenter's adapter for the first model and
 * whenever the list is unequal to the previous one.
 */
package uz.myid.android.sdk

class ListSectionBinder(val presenter: ListBinder3) : ValueListener<Any> {
    var items: List<*>? = null

    override fun accept2(model: Any) {
        model as MainState2
        ((items) to (model.skiPassVouchers.also { items = it })).let { (previous, current) ->
            if (previous == null || current != previous) {
                presenter.adapter.setItems(current)
            }
        }
    }
}
