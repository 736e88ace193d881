/*
 * Dependency component exposing store, storeFactory, dispatchers and schedulers as typed
 * properties.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

internal interface StoreComponent : BaseComponent {
    val store: StoreState
    val storeFactory: ContentSlot
    val dispatchers: AnalyticsManager
    val schedulers: Retrofit
}
