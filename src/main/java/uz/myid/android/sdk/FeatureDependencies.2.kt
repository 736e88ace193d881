/*
 * Extends BaseComponent with the network client, coroutine dispatchers, data source, content slot
 * and screen callbacks that a feature needs.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

interface FeatureDependencies : BaseComponent {
    val module: PersonalDataSource

    val scope: ContentSlot

    val dispatcher: Retrofit

    val config: CoroutineDispatchers

    val screenCallbacks: ScreenCallbacks
}
