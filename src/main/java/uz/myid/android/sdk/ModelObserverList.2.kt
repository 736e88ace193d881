/*
 * Observer list that forwards each change, in list order, to every item.
 */
package uz.myid.android.sdk

class ModelObserverList : ObserverList<PaymentUiModel>(), ModelObserver {
    override fun onChanged(model: Any) {
        items.forEach { it.onChanged(model) }
    }
}
