package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable with a null default, so a missing key leaves it null. The JSON key
 * "items" maps to creditCardItems, and the list and its elements may be null.
 */
@Parcelize
data class FormItem (
        @Jm4("minAmount") val minAmount: Long? = null,
        @Jm4("title") val title: TitleItem? = null,
        @Jm4("show") val show: Boolean? = null,
        @Jm4("id") val id: Int? = null,
        @Jm4("type") val type: String? = null,
        @Jm4("maxAmount") val maxAmount: Long? = null,
        @Jm4("items") val creditCardItems: MutableList<CreditCardItems?>? = null
) : Parcelable
