/*
 * Holds the payments tab's banners as they are deserialized and turns each one into the app's
 * BannerItemModel. BannersResponse only wraps the list, which is null when the field is absent.
 * Each BannerResponse keeps the raw fields, nullable wherever the server may leave them out, and
 * toBannerItemModel is the single step that swaps those gaps for defaults, so the item model gets
 * non-null size, floor type, installment and title.
 */
package uz.gallenex.feature.payments.data.model.response

import android.graphics.Color
import uz.gallenex.feature.payments.data.model.item.banners.BannerItemModel
import uz.gallenex.feature.payments.data.model.item.banners.BannerSize
import uz.myid.android.sdk.SerializedName

/** The payments tab's banners as the bank sends them (PaymentApi.getBanners). */
data class BannersResponse(
    @SerializedName("banners") val banners: List<BannerResponse>?,
)

/** One banner; [type] names its layout, the colours are "#RRGGBB" strings. */
data class BannerResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("size") val size: BannerSize?,
    @SerializedName("floorQueueNumber") val floorQueueNumber: Int,
    @SerializedName("floorType") val floorType: String?,
    @SerializedName("queueNumber") val queueNumber: Int,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("cashback") val cashback: String?,
    @SerializedName("installment") val installment: Boolean?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("titleColor") val titleColor: String?,
    @SerializedName("subtitleColor") val subtitleColor: String?,
) {
    /**
     * Missing values get defaults: size falls back to FULL (six spans), floorType and title to an
     * empty string, and installment counts as true only when the server sent true, so null reads
     * as false. The three colours are parsed through toColorOrNull; "#FF0000", for example,
     * becomes the int 0xFFFF0000, and anything parseColor rejects becomes null.
     */
    fun toBannerItemModel() = BannerItemModel(
        id = id,
        type = type,
        size = size ?: BannerSize.FULL,
        floorQueueNumber = floorQueueNumber,
        floorType = floorType.orEmpty(),
        queueNumber = queueNumber,
        deeplink = deeplink,
        cashback = cashback,
        installment = installment == true,
        title = title.orEmpty(),
        subtitle = subtitle,
        description = description,
        logo = logo,
        backgroundColor = backgroundColor.toColorOrNull(),
        titleColor = titleColor.toColorOrNull(),
        subtitleColor = subtitleColor.toColorOrNull(),
    )

    // A missing or malformed colour leaves the colour unset.
    private fun String?.toColorOrNull(): Int? = this?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
