/*
 * Resolves a ViewModel on the first read of value, using the store, factory and extras producers
 * through ViewModelResolver, then caches it so later reads skip the producers.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass

internal class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> DisposableRegistry,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() {
            val viewModel = cached
            return if (viewModel == null) {
                val store = storeProducer()
                val factory = factoryProducer()
                val resolver = ViewModelResolver(
                    store,
                    factory,
                    extrasProducer()
                )
                // Local and anonymous classes have no canonical name and throw here, after the
                // producers have already run.
                val canonicalName = viewModelClass.canonicalName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // Key example: class a.MyVm gives the key ending in DefaultKey:a.MyVm, so each
                // class maps to one key.
                resolver.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
                    viewModelClass
                ).also {
                    cached = it
                }
            } else {
                viewModel
            }
        }

    override fun isInitialized(): Boolean = cached != null
}
