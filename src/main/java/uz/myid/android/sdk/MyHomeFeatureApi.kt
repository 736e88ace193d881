/*
 * Component interface exposing a fixed set of dependencies to consumers, including a Retrofit
 * instance, a home change observer and the home state.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver

internal interface MyHomeFeatureApi : BaseComponent {

    val router: ContentSlot

    val repository: AnalyticsManager

    val errorHandler: Retrofit

    val analytics: LanguageManager

    val dispatcher: FeatureConfig

    val myHomeObserver: MyHomeChangeObserver

    val myHomeState: MyHomeState
}
