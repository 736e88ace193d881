/*
 * Dependency component exposing a Retrofit instance, shared preferences and five further services,
 * each as a read-only property.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit

interface ScreenDependencies2 : BaseComponent {
    val router: Retrofit
    val cardSearch: ActionCallbacks
    val settings: LanguageManager
    val preferences2: AnalyticsManager
    val preferences: SharedPreferences
    val dispatcher: ContentSlot
    val tokenProvider: ResourceManager
}
