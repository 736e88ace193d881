/*
 * A dependency component exposing application context plus storage, config and router providers.
 */
package uz.myid.android.sdk

import android.content.Context

interface CoreDependencies : BaseComponent {
    val applicationContext: Context
    val localStorage: StorageProvider
    val remoteConfig: StoreFactory
    val router: LanguageManager
}
