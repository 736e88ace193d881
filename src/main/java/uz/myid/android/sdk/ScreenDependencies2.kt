package uz.myid.android.sdk

import android.content.SharedPreferences

/**
 * Dependencies provided for a screen.
 */
interface ScreenDependencies2 : BaseComponent {
    val router: RetrofitBuilder
    val cardSearch: ActionCallbacks
    val settings: LanguageManager
    val preferences2: AnalyticsManager
    val preferences: SharedPreferences
    val dispatcher: ContentSlot
    val tokenProvider: ResourceManager
}
