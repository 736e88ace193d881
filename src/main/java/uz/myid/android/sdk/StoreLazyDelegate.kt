package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Holds a fragment's store, the sibling of [DepsLazy]: the store is built with [factory] when it is
 * first resolved, at the latest when the fragment reaches [initialState], and kept in the
 * fragment's ViewModel store under [key], so the same store serves the fragment again after a
 * configuration change. It is disposed when the fragment is gone for good.
 */
class StoreLazyDelegate<S : Any>(
    private val fragment: Fragment,
    private val key: String,
    initialState: Lifecycle.State,
    private val factory: () -> S,
) : Lazy<S> {

    private var resolved: S? = null

    init {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.upTo(initialState)) {
                    value
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    override val value: S
        get() = resolved ?: run {
            val holder = ViewModelProvider(fragment)[key, Holder::class.java]
            @Suppress("UNCHECKED_CAST")
            (holder.store ?: factory().also { holder.store = it }) as S
        }.also { resolved = it }

    override fun isInitialized(): Boolean = resolved != null

    fun get(): S = value

    fun resolveStore(): S = value

    val store: S get() = value

    val instance: S get() = value

    val viewModel: S get() = value

    class Holder : ViewModel() {
        var store: Any? = null

        override fun onCleared() {
            (store as? Store3<*, *, *>)?.dispose()
            (store as? EventSink<*>)?.dispose()
        }
    }
}

/** A [StoreLazyDelegate] of this fragment, keyed by the store's class. */
inline fun <reified S : Any> Fragment.storeLazy(
    initialState: Lifecycle.State,
    noinline factory: () -> S,
): StoreLazyDelegate<S> = storeLazy(S::class.java.name, initialState, factory)

fun <S : Any> Fragment.storeLazy(
    key: String,
    initialState: Lifecycle.State,
    factory: () -> S,
): StoreLazyDelegate<S> = StoreLazyDelegate(this, key, initialState, factory)
