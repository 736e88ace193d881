/*
 * A deferred step that notifies shared elements for a fragment transition, passing values from
 * both operations, the pop flag and the last in-views map.
 */
package uz.myid.android.sdk

class FragmentTransitionRunnable(
    val fromOperation: androidx.fragment.app.q.b,
    val toOperation: androidx.fragment.app.q.b,
    val isPop: Boolean,
    val lastInViews: SharedElementMap
) : Runnable {

    override fun run() {
        notifySharedElements(fromOperation.c, toOperation.c, isPop, lastInViews)
    }
}
