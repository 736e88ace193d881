/*
 * BaseComponent exposing six read-only dependencies, including a Retrofit instance, for consumers
 * to obtain from one component.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

internal interface ThemeProvider:BaseComponent {
  val typography:ResultListener7
    get
  val router:ContentSlot
    get
  val repository:AnalyticsManager
    get
  val errorHandler:Retrofit
    get
  val analytics:LanguageManager
    get
  val dispatcher:FeatureConfig
    get
}
