/*
 * Keeps one result callback in step with a lifecycle. On start it puts the contract and callback
 * into the registry's callback map under the key, then delivers any result that arrived while it
 * was absent. On stop it removes the callback, and on destroy it unregisters the key. Two pending
 * stores are drained: parsed results, which are passed on as they are, and raw activity results in
 * a bundle, which the contract parses first.
 */
package uz.myid.android.sdk

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat

class ActivityResultObserver(
    val host: ActivityResultRegistry,
    val key: String,
    val callback: ResultCallback,
    val contract: ActivityResultContracts.RequestPermission
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            host.callbacks[key] = ActivityResultRegistry.CallbackEntry(contract, callback)
            val map = this.host.pendingParsedResults
            if (map.containsKey(key)) {
                val result = map[key]
                // Each pending entry is removed before delivery, so it reaches the callback only
                // once.
                map.remove(key)
                callback.onResult(result)
            }
            val bundleExtra = this.host.pendingResults
            val result = BundleCompat.getParcelable(bundleExtra, this.key, ActivityResult::class.java)
            if (result != null) {
                bundleExtra.remove(this.key)
                this.callback.onResult(this.contract.parseResult(result.resultCode, result.data))
            }
            return
        }
        if (Lifecycle.Event.ON_STOP == event) {
            // Only the callback is dropped here; the key stays registered until destroy.
            this.host.callbacks.remove(this.key)
            return
        }
        if (Lifecycle.Event.ON_DESTROY == event) {
            this.host.unregister(this.key)
        }
    }
}
