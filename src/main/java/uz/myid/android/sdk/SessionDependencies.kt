package uz.myid.android.sdk

import android.content.SharedPreferences

/**
 * Dependencies provided for a session.
 */
interface SessionDependencies : BaseComponent {
    val router: RetrofitBuilder
    val settings: LanguageManager
    val store: Store<*, *, *>
    val dispatcher: ContentSlot
    val preferences: SharedPreferences
}
