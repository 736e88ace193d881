/*
 * Runnable that delivers a result for a request code, choosing the path by kind. For kind 0 the
 * target is used as the result registry: the code is mapped to a key, and the already computed
 * value either goes to that key's callback or is parked as pending when no callback exists. Any
 * other kind passes code and payload to the target's nested object.
 */
package uz.myid.android.sdk

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts

class ActivityResultDispatchTask(
    @JvmField val target: Any?,
    @JvmField val code: Int,
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val registry: ActivityResultRegistry = target as HostActivity.RegistryImpl
                val immediateResult = payload as ActivityResultContracts.RequestPermission.ImmediateResult<*>
                val result = immediateResult.value
                // A code with no registered key is ignored, and the result is dropped.
                val key = registry.keysByRequestCode[code] as String?
                if (key != null) {
                    val entry = registry.callbacksByKey[key] as ActivityResultRegistry.CallbackEntry<*>?
                    val registeredCallback = entry?.callback
                    if (registeredCallback == null) {
                        // No callback yet: keep the result until one is registered.
                        registry.pendingResults.remove(key)
                        // Any earlier raw result for this key is dropped so only this parsed
                        // result stays pending.
                        registry.parsedPendingResults.put(key, result)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val callback = registeredCallback as ResultCallback<Any?>
                        // remove returns true only if the key was marked launched, so each launch
                        // gets its result at most once.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result)
                        }
                    }
                }
            }
            else -> (target as androidx.profileinstaller.b).b.b(code, payload)
        }
    }
}
