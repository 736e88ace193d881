/*
 * Adapts a ServiceProvider to StoreProvider2. It passes the cache, formatter and Retrofit instance
 * straight through and builds a new StoreFacade on each read of store.
 */
package uz.myid.android.sdk

import java.util.Collections
import retrofit2.Retrofit

class ServiceProviderWrapper(val delegate: ServiceProvider) : StoreProvider2 {
    override val apiService: ApiService
        get() {
            // Throws NullPointerException when the delegate's api service is null.
            return delegate.apiService!!
        }
    override val cache: ContentSlot
        get() {
            return delegate.cache
        }
    override val formatter: AnalyticsManager
        get() {
            return delegate.formatter
        }
    override val retrofit: Retrofit
        get() {
            return delegate.retrofit
        }
    override val store: StoreFacade
        get() {
            // Each read creates a new MyHomesService, repository and view model, so reading store
            // twice gives two separate object graphs.
            val view: MyHomeRepositoryImpl4 = MyHomeRepositoryImpl4(delegate.retrofit.create<MyHomesService>(MyHomesService::class.java)!!)
            val factory: MyHomeViewModel = MyHomeViewModel(view)
            val nav: AnalyticsEventTracker = AnalyticsEventTracker(delegate.formatter)
            // The facade gets exactly one view model, as a singleton set, plus the delegate's
            // cache and a tracker built on its formatter.
            return StoreFacade(Collections.singleton(factory), delegate.cache, nav)
        }
}
