/*
 * Analytics event for the next step of filling in a deposit. action returns a SetDepositName that
 * carries the entered name, and log records category store with action deposit_any.
 */
package uz.myid.android.sdk

class DepositNextAction(depositName: String) :
    AnalyticsEvent2.Abstract("newdeposit_next_depositfill", "Newdeposit") {

    private val destination = SetDepositName(null, null, depositName)

    override fun action() = destination

    override fun log(store: EventStore) {
        onEvent(store = store, category = CATEGORY, action = ACTION)
    }

    private companion object {
        private const val CATEGORY = "store"
        private const val ACTION = "deposit_any"
    }
}
