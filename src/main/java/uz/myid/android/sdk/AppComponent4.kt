/*
 * Declares accessors through which callers obtain services and the Android application Context
 * from the component, on top of BaseComponent's contract.
 */
package uz.myid.android.sdk

import android.content.Context

interface AppComponent4 : BaseComponent {
    fun stateMachine(): StatusHolder
    fun scopeProvider(): CardSelectContract
    fun preferences(): AnalyticsManager
    fun dataFactory(): StoreFactory2
    fun userConfig(): AppScope
    fun settings(): LanguageManager
    fun store(): AnalyticsHolder
    fun cache(): CacheStore
    fun context(): FeatureConfig
    fun getApplicationContext(): Context
    fun router(): RepositoryHolder
}
