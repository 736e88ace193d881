/*
 * Holds one banner. The overridden BannerListItem fields give its placement and deeplink, and the
 * rest carry its texts, logo, colors and cashback or installment flags.
 */
package uz.gallenex.feature.payments.data.model.item.banners

data class BannerItemModel(
    override val id: Long,
    override val type: String,
    override val size: BannerSize,
    override val floorQueueNumber: Int,
    override val floorType: String,
    override val queueNumber: Int,
    override val deeplink: String?,
    val cashback: String?,
    val installment: Boolean,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val logo: String?,
    val backgroundColor: Int?,
    val titleColor: Int?,
    val subtitleColor: Int?,
) : BannerListItem {

    /**
     * Uses type rather than id, so banners that share a type get an equal listId.
     */
    override val listId: Any
        get() = type

}
