/*
 * Extends ComponentDependencies with seven read-only dependencies, including LegacySessionData,
 * that an implementing component must provide.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

interface SessionComponents : ComponentDependencies {
    val settings: MicroloanNavigator2
    val httpClient: StoreFactory
    val storage: AnalyticsManager
    val preferences: FeatureConfig
    val sessionData: LegacySessionData
    val authProvider: CardManager
    val config: CreditsRepository2
}
