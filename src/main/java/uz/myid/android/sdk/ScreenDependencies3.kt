/*
 * Extends BaseComponent with five read-only dependencies a screen can obtain, one typed as a
 * Retrofit instance.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

interface ScreenDependencies : BaseComponent {

    val router: ContentSlot

    val repository: AnalyticsManager

    val errorHandler: Retrofit

    val analytics: LanguageManager

    val stateHolder: StateHolder
}
