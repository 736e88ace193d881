package uz.myid.android.sdk

/**
 * Adds these five dependencies on top of BaseComponent.
 */
internal interface ComponentProvider : BaseComponent {
    val settings: CardSource
    val stateFlow: AnalyticsManager
    val repository: RetrofitBuilder
    val router: TransferRepository3
    val dispatcher: ResourceManager
}
