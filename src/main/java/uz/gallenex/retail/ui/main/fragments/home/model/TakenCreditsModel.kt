package uz.gallenex.retail.ui.main.fragments.home.model

import java.io.Serializable
import uz.myid.android.sdk.Jm4

/**
 * Serializable so it can be passed in a Bundle or Intent; the nullable credit and installment sums
 * may be absent from the response.
 */
data class TakenCreditsModel(
    @Jm4("id")
    val id: Long = 0,
    @Jm4("count")
    val count: Int,
    @Jm4("summaUZS")
    val summaUZS: Double,
    @Jm4("summaUZSPay")
    val summaUZSPay: Double,
    @Jm4("summaUZSCredit")
    val summaUZSCredit: Double?,
    @Jm4("summaUZSPayCredit")
    val summaUZSPayCredit: Double?,
    @Jm4("summaUZSInstallment")
    val summaUZSInstallment: Double?,
    @Jm4("summaUZSPayInstallment")
    val summaUZSPayInstallment: Double?
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * defaults to an empty list.
     */
    var creditList: List<TakenCredit> = emptyList()
}
