/*
 * Declares the shared services a feature component reads from its parent. These include
 * dispatchers, analytics, preferences, resources, navigation and a Retrofit instance.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import com.github.terrakok.cicerone.androidx.AppNavigator
import retrofit2.Retrofit

interface FeatureDependencies : BaseComponent {
  val dispatchers: CoroutineDispatchers

  val dispatcher: ContentSlot

  val coroutineScope: Retrofit

  val analyticsManager: AnalyticsManager

  val preferences: SharedPreferences

  val resourceManager: ResourceManager

  val navigator: AppNavigator
}
