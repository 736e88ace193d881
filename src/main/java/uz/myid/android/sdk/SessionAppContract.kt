/*
 * Component contract that hands out application-wide dependencies: the application Context, the
 * legacy session, Retrofit networking, coroutine dispatchers, preference and session storage,
 * analytics, feature config and navigation. Only legacySession is a property; the rest are
 * provider functions.
 */
package uz.myid.android.sdk

import android.content.Context
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData

internal interface SessionAppContract : BaseComponent {
    fun getApplicationContext(): Context
    val legacySession: LegacySessionData
    fun dispatchers(): CoroutineDispatchers
    fun retrofit(): Retrofit
    fun languageManager(): LanguageManager
    fun resourceManager(): ResourceManager
    fun encryptedSharedPreferenceFactory(): EncryptedSharedPreferenceFactory
    fun analyticsManager(): AnalyticsManager
    fun featureConfig(): FeatureConfig
    fun authManager(): SessionStore2
    fun router(): MyIdFlowRouter
    fun contentSlot(): ContentSlot
}
