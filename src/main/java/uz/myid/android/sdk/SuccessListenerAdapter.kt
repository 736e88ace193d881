/*
 * Delivers a success result by type: 0 to 2 pass it to target as a one-argument function, and
 * other types cast target to FirebaseMessaging and the result to TopicSyncScheduler.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging

class SuccessListenerAdapter(val target: Any, val type: Int) : OnSuccessListener<Any> {
    override fun onSuccess(r: Any?) {
        when (type) {
            0 -> (target as (Any?) -> Any?)(r)
            1 -> (target as (Any?) -> Any?)(r)
            2 -> (target as (Any?) -> Any?)(r)
            else -> {
                (target as FirebaseMessaging).run {
                    val cm = r as TopicSyncScheduler
                    if (g.b() && cm.operationStore.peekNextOperation() != null) {
                        val isSyncing =
                            synchronized(cm) { cm.syncScheduledOrRunning }
                        if (!isSyncing) {
                            cm.scheduleSync(0L)
                        }
                    }
                }
            }
        }
    }
}
