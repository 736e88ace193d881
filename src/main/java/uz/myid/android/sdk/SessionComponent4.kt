/*
 * Declares what a session component exposes beyond BaseComponent: getters for auth storage, local
 * cache, session data, shared preferences and several manager types, each returned directly by a
 * no-argument call.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences

import uz.gallenex.core.network.model.session.LegacySessionData

interface SessionComponent4 : BaseComponent {

    fun getAuthStorage(): AuthStorage

    fun getDeviceInfo(): StoreFactory

    fun getApiClient(): AnalyticsManager

    fun getLocalCache(): LocalCache

    fun getAnalytics(): LanguageManager

    fun getPaymentService(): ResourceManager

    fun getSessionData(): LegacySessionData

    fun getConfig(): CardManager

    fun getPreferences(): SharedPreferences
}
