/*
 * Extends BaseComponent with five accessors returning AppStoreFactory, AppRouter,
 * SharedPreferences, VoucherNavigator and AnalyticsManager instances.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences

interface AppDependencies5 : BaseComponent {

    fun getDispatcher (): AppStoreFactory

    fun getRouter (): AppRouter

    fun getPreferences (): SharedPreferences

    fun getAuthStore (): VoucherNavigator

    fun getPreferences2 (): AnalyticsManager
}
