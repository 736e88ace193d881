/*
 * Declares the dependencies a session component provides on top of BaseComponent, each as a
 * read-only property.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

interface SessionComponent : BaseComponent {
    val secureStorage: AuthSecretCodeViewModel
    val config: StoreFactory
    val authRepository: RemoteDataSource
    val tokenStore: AnalyticsManager
    val legacySession: LegacySessionData
    val networkState: FeatureConfig
}
