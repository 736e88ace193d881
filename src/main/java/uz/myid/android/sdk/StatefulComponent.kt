package uz.myid.android.sdk

/**
 * Screen component whose state is exposed as a HermesSendingTransferDetailStore.
 */
interface StatefulComponent : ScreenComponent {
    val state: HermesSendingTransferDetailStore
}
