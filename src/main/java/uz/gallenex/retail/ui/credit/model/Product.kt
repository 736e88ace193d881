/*
 * Wraps one optional processName from JSON; Parcelize generates the Parcelable code.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize


@Parcelize
data class Product(
    @SerializedName("processName")
    val processName: String? = null,
): Parcelable
