package uz.myid.android.sdk

import kotlin.Unit

// Passes the received count and the items to AppSettings
class ItemsUpdateLambda(
    private val items: List<Map<String, Any>>
) : Function2<String, Int?, Unit> {
    /**
     * The data argument is ignored. A null count is passed through unchanged.
     */
    override fun invoke(data: String, newLength: Int?) {
        AppSettings.execute(
            CacheRunnable(14, newLength, items)
        )
    }
}
