/*
 * Exposes the store factory, language manager, repository and application context.
 */
package uz.myid.android.sdk

import android.content.Context

interface AppComponent3 : BaseComponent {

    val dispatcher: StoreFactory

    val settings: LanguageManager

    val stateStore: HermesRepository

    val applicationContext: Context
}
