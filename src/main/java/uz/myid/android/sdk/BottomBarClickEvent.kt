/*
 * Tracks a bottom bar tap by putting the tab's name into SCREEN_FROM; indexes 0 to 4 map to names,
 * any other index to null.
 */
package uz.myid.android.sdk

class BottomBarClickEvent(
    internal val tabIndex: Int
) : AnalyticsEvent2(6, "bottombar_click", null) {
    override fun track(store: AnalyticsStore) {
        store.params().put(EventParam.SCREEN_FROM, when (tabIndex) {
            0 -> "Main"
            1 -> "Cards"
            2 -> "Payments"
            3 -> "Monitoring"
            4 -> "All services"
            else -> null
        })
    }
}
