/*
 * Placement callback that passes the scope and force flag to every listener in the list except
 * skipListener, then notifies skipListener last if it is non-null.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

class ListenersNotifier(
    private val list: List<PlacementListener>,
    private val skipListener: PlacementListener?,
    private val force: Boolean,
    private val completion: MutableValue<Unit>,
) : Function1<MeasuredPlaceable.PlacementScope, Unit> {

    override fun invoke(p1: MeasuredPlaceable.PlacementScope) {
        list.forEach {
            // Identity comparison, so skipListener is not called twice when the list also contains
            // it.
            if (it !== skipListener) {
                it.place(p1, force)
            }
        }
        // the skipped listener is notified after all others
        skipListener?.place(p1, force)
        completion.value
    }

}
