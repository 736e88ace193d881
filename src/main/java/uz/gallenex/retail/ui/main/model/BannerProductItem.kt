/*
 * Holds one attribute of a banner product, with its key and value each kept in Uz, Ru and En
 * variants, plus an icon class.
 */
package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * Every field is non-null, and only packageInclude has a default, which is false.
 */
data class BannerProductItem(
    @SerializedName(value = "id")
    val id: Long,
    @SerializedName("keyUz")
    val keyUz: String,
    @SerializedName("keyRu")
    val keyRu: String,
    @SerializedName("keyEn")
    val keyEn: String,
    @SerializedName("valueUz")
    val valueUz: String,
    @SerializedName("valueRu")
    val valueRu: String,
    @SerializedName("valueEn")
    val valueEn: String,
    @SerializedName(value = "iconClass")
    val iconClass: String,
    @SerializedName(value = "packageInclude")
    val packageInclude: Boolean = false,
) : Serializable
