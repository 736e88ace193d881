package uz.myid.android.sdk

/**
 * Exposes the router, store factory and dispatchers needed by the recipient payments screen.
 */
interface RecipientPaymentsComponent: BaseComponent {

    val router8: RecipientResultListener
    val storeFactory: ContentSlot
    val dispatchers: AnalyticsManager
}
