package uz.gallenex.common.mvikotlin.utils

import am.i_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import d7.b_2
import f7.e_2
import java.lang.ref.WeakReference
import mm.a_2

/**
 * Lazily resolves a store from the target's instance keeper and observes the target only until its
 * first onCreate.
 */
internal class StoreLazy<T, V : e_2<*, *, *>>(target: T, factory: a_2<V>) :
    i_2<V>,
    DefaultLifecycleObserver where T : LifecycleOwner, T : ViewModelStoreOwner {

    /**
     * Held weakly and dropped after onCreate, so this lazy never keeps the target alive past
     * creation.
     */
    private var targetRef: WeakReference<T>? = WeakReference(target)

    private val factory: a_2<V> = factory

    private var cachedValue: V? = null

    init {
        target.lifecycle.addObserver(this)
    }

    // Reuses the store kept by the target's instance keeper, creating it on first access
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): V {
        return cachedValue ?: (with(targetRef) {
            this?.get()?.let { b_2.a(it) }
                ?.run {
                    // The key is the factory class, so each store declared on the same target
                    // gets its own entry.
                    val key = this@StoreLazy.factory::class
                    val factory = factory

                    // An existing provider means the store survived, for example across
                    // recreation, and is reused instead of rebuilt.
                    var storeProvider = b(key) as e7.a_2<V>?
                    if (storeProvider == null) {
                        // The factory is invoked only when the keeper has no entry for the key.
                        storeProvider = e7.a_2(factory.b())
                        c(key, storeProvider)
                    }
                    return@run storeProvider.a
                }
        } as V).also { cachedValue = it }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Creates the store eagerly at onCreate, then stops observing and releases the target.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (cachedValue == null) {
            // Create the store while the target is still reachable
            getValue()
        }

        owner.lifecycle.removeObserver(this)
        targetRef?.clear()
        targetRef = null
    }

}
