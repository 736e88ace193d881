package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.PropertyDelegateProvider

/**
 * Builds a fragment's component with [factory] on first use and keeps it in the fragment's
 * ViewModel store under [key], so that the same component serves the fragment again after a
 * configuration change, until the fragment is gone for good.
 */
open class DepsLazy<T : Any>(
    private val fragment: Fragment,
    private val key: String,
    private val factory: (Fragment) -> T,
) : Lazy<T> {

    private var component: T? = null

    override val value: T
        get() = component ?: run {
            val store = ViewModelProvider(fragment)[key, Store::class.java]
            @Suppress("UNCHECKED_CAST")
            (store.component ?: factory(fragment).also { store.component = it }) as T
        }.also { component = it }

    override fun isInitialized(): Boolean = component != null

    class Store : ViewModel() {
        var component: Any? = null
    }

    companion object {
        /** The holder of a fragment's delegated property, keyed by the component's class. */
        inline fun <reified T : Any> fragment(noinline factory: (Fragment) -> T) =
            PropertyDelegateProvider<Fragment, DepsLazy<T>> { fragment, _ ->
                DepsLazy(fragment, T::class.java.name, factory)
            }
    }
}

typealias ComponentHolder<T> = DepsLazy<T>
typealias DepsComponentHolder<T> = DepsLazy<T>
typealias ComponentLazy<T> = DepsLazy<T>
typealias ChildDepsLazy<T> = DepsLazy<T>

/** A [DepsLazy] of this fragment whose factory runs with the fragment as its receiver. */
inline fun <reified T : Any> Fragment.bindDeps(noinline factory: Fragment.() -> T): DepsLazy<T> =
    bindDeps(T::class.java.name, factory)

fun <T : Any> Fragment.bindDeps(bundleKey: String, factory: Fragment.() -> T): DepsLazy<T> =
    DepsLazy(this, bundleKey, factory)
