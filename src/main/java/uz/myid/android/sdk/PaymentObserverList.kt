package uz.myid.android.sdk

/** One part of the merchant payment screen that redraws itself from each PaymentUiModel. */
interface PaymentModelObserver {
    fun onChanged(model: Any)
}

/**
 * Fans one model change out to every registered observer in list order (the merchant payment
 * screen's ModelObserverList, ModelObserverList.2.kt).
 */
class PaymentObserverList : PaymentModelObserver {
    val items: ArrayList<PaymentModelObserver> = arrayListOf()

    override fun onChanged(model: Any) {
        items.forEach { it.onChanged(model) }
    }

    fun render(model: PaymentUiModel) = onChanged(model)
}
