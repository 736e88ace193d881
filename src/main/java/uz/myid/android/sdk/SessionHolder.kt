/*
 * Extends DependencyHolder with six getters, one per returned type, including the
 * LegacySessionData session object.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

interface SessionHolder : DependencyHolder {
    fun getClientConfig(): ClientConfig
    fun getSecureStorage(): FeatureConfig
    fun getDeviceInfo(): ContentSlot
    fun getHttpClient(): AnalyticsManager
    fun getAuthState(): AuthState
    fun getSessionData(): LegacySessionData
}
