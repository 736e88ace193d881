package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.core.network.model.session.LegacySessionData

/**
 * Each accessor exposes one shared app service to the MyID flow.
 */
internal interface SessionAppContract : BaseComponent {
    val applicationContext: Context
    val legacySession: LegacySessionData
    fun dispatchers(): CoroutineDispatchers
    fun coroutineScope(): RetrofitBuilder
    fun languageManager(): LanguageManager
    fun resourceManager(): ResourceManager
    fun repositoryHolder(): RepositoryHolder
    fun analytics(): AnalyticsManager
    fun featureConfig(): FeatureConfig
    fun sessionStore(): SessionStore2
    fun router(): MyIdFlowRouter
    fun contentSlot(): ContentSlot
    fun analyticsManager(): AnalyticsManager
    fun retrofit(): RetrofitBuilder
    fun authManager(): SessionStore2
    fun encryptedSharedPreferenceFactory(): EncryptedSharedPreferenceFactory
}
