/*
 * Extends BaseComponent with five read-only dependencies, including a Retrofit instance exposed
 * under the name repository.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

internal interface ComponentProvider : BaseComponent {
    val settings: CardSource
    val stateFlow: AnalyticsManager
    val repository: Retrofit
    val router: TransferRepository3
    val dispatcher: ResourceManager
}
