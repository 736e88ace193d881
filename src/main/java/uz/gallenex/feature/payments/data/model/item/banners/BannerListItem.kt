package uz.gallenex.feature.payments.data.model.item.banners

import uz.myid.android.sdk.ListItemPayload

/**
 * A banner of the payments tab: banners of one floor ([floorQueueNumber]) share a row, ordered by
 * [queueNumber], each as wide as its [size]; a tap opens [deeplink].
 */
interface BannerListItem : ListItemPayload {
    val id: Long
    val type: String
    val size: BannerSize
    val floorQueueNumber: Int
    val floorType: String
    val queueNumber: Int
    val deeplink: String?
}
