/*
 * Dependency component exposing a Retrofit instance, shared preferences, a store of any type
 * parameters and two further services.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit

interface SessionDependencies : BaseComponent {
    val router: Retrofit
    val settings: LanguageManager
    val store: Store<*, *, *>
    val dispatcher: ContentSlot
    val preferences: SharedPreferences
}
