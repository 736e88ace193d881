/*
 * Carries the totals of taken credits read from JSON through Gson key names, and is Serializable
 * so it can be passed whole; only the credit and installment sums may be null.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TakenCreditsModel(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("count")
    val count: Int,
    @SerializedName("summaUZS")
    val summaUZS: Double,
    @SerializedName("summaUZSPay")
    val summaUZSPay: Double,
    @SerializedName("summaUZSCredit")
    val summaUZSCredit: Double?,
    @SerializedName("summaUZSPayCredit")
    val summaUZSPayCredit: Double?,
    @SerializedName("summaUZSInstallment")
    val summaUZSInstallment: Double?,
    @SerializedName("summaUZSPayInstallment")
    val summaUZSPayInstallment: Double?
) : Serializable {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it; it starts
     * empty and is set after construction.
     */
    var creditList: List<TakenCredit> = emptyList()
}
