/*
 * Holds a record id, nullable show flags and an official salary amount carried as text rather than
 * a number.
 */
package uz.gallenex.retail.ui.credit.model

import androidx.annotation.Keep
import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * Uses java.io.Serializable instead of Parcelable and has no defaults, so every argument must be
 * passed, null included.
 */
@Keep
data class ShowCredit(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("showOfficialSalary")
    val showOfficialSalary: Boolean?,
    @SerializedName("showVersionControl")
    val showVersionControl: Boolean?,
    @SerializedName("showHasActiveProduct")
    val showHasActiveProduct: Boolean?,
    @SerializedName("showDebt")
    val showDebt: Boolean?,
    @SerializedName("officialSalaryAmount")
    val officialSalaryAmount: String?
):Serializable
