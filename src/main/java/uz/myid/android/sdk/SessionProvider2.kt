/*
 * SessionProvider2 gathers dependencies as read-only properties, including navigation, a store
 * factory, language, analytics, feature config, resources, the legacy session and a remote data
 * source.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

interface SessionProvider2 : BaseComponent {

    val store: Navigator3

    val config: StoreFactory

    val preferences: LanguageManager
    val tokenStore: AnalyticsManager
    val networkState: FeatureConfig
    val accountInfo: ResourceManager
    val legacySession: LegacySessionData
    val authRepository: RemoteDataSource
}
