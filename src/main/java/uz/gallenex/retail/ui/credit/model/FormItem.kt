/*
 * Describes one credit form entry: its title, type, visibility, amount limits and nested card
 * items.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormItem (
        @SerializedName("minAmount") val minAmount: Long? = null,
        @SerializedName("title") val title: TitleItem? = null,
        @SerializedName("show") val show: Boolean? = null,
        @SerializedName("id") val id: Int? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("maxAmount") val maxAmount: Long? = null,
        @SerializedName("items") val creditCardItems: MutableList<CreditCardItems?>? = null
) : Parcelable
