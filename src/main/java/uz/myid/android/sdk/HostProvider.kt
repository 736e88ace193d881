/*
 * Declares the shared dependencies an implementer must supply: the application context, a Retrofit
 * instance and several app-level components.
 */
package uz.myid.android.sdk

import android.content.Context
import retrofit2.Retrofit

interface HostProvider : BaseComponent {
    val applicationContext: Context
    val navigator: ValueProvider
    val imageLoader: FeatureConfig
    val preferences2: AnalyticsManager
    val binding: CoroutineDispatchers
    val router: Retrofit
    val settings: LanguageManager
}
