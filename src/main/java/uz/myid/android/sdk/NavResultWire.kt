package uz.myid.android.sdk

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Carries results between screens by key: a screen publishes a result under a key, and the screens
 * that observe that key get it for as long as their lifecycle lives.
 */
class NavResultWire {
    private val listeners = mutableMapOf<String, MutableList<(NavResult) -> Unit>>()

    fun <T : NavResult> observe(key: String): ResultLoader<T> = object : ResultLoader<T> {
        override fun load(lifecycle: LifecycleOwner, listener: (T) -> Unit) {
            @Suppress("UNCHECKED_CAST")
            val entry: (NavResult) -> Unit = { listener(it as T) }
            listeners.getOrPut(key) { mutableListOf() } += entry
            lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    listeners[key]?.remove(entry)
                }
            })
        }
    }

    fun <T : NavResult> listen(key: String): ResultLoader<T> = observe(key)

    fun publish(key: String, result: NavResult) {
        listeners[key]?.toList()?.forEach { it(result) }
    }

    fun send(key: String, result: NavResult) = publish(key, result)

    fun emit(key: String, result: NavResult) = publish(key, result)

    private val pending = mutableMapOf<String, NavResult>()

    /** Hands [result] to the screens that observe [key]; with none yet, keeps it until a screen loads that key (see [resultLoader]). */
    fun put(key: String, result: NavResult) {
        if (listeners[key].isNullOrEmpty()) pending[key] = result else publish(key, result)
    }

    /** The result [put] under [key], as [resultLoader] hands it. */
    fun <T : NavResult> receive(key: String): ResultLoader<T> = resultLoader(key)

    /** Like [observe], but the first load also gets the result [put] under [key] before it, once. */
    fun <T : NavResult> resultLoader(key: String): ResultLoader<T> = object : ResultLoader<T> {
        override fun load(lifecycle: LifecycleOwner, listener: (T) -> Unit) {
            observe<T>(key).load(lifecycle, listener)
            @Suppress("UNCHECKED_CAST")
            pending.remove(key)?.let { listener(it as T) }
        }
    }
}
