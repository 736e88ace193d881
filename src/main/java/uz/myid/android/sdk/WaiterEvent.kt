package uz.myid.android.sdk

/**
 * Wraps a Waiter and renders itself as "WaiterEB(...)" around it.
 */
class WaiterEvent(val event: Waiter) {
    override fun toString(): String {
        return "WaiterEB($event)"
    }
}
