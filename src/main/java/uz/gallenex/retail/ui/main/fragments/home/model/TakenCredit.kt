/*
 * Describes one loan record that Gson fills from JSON, matching each property to the key in its
 * SerializedName. The class is Serializable, so a whole record can be passed between screens with
 * Java serialization. Most values arrive as nullable strings, while balance figures are Doubles.
 * isMicroloan is worked out from kredIdCB against the product list in the companion object. Two
 * extra values sit in the class body rather than the constructor.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import uz.gallenex.retail.ui.main.model.InstallmentLimitsResponse

/**
 * Only id has no default, so every other property may be left out when building a record by hand.
 * Constructor properties are the only ones used by equals, hashCode, toString and copy.
 * used_amount is a var, so it can be changed after parsing.
 */
data class TakenCredit(@SerializedName("id") val id: String,
                       @SerializedName("loanProdName") val loanProdName: String? = null,
                       @SerializedName("loanTarget") val loanTarget: String? = null,
                       @SerializedName("loanAmount") val loanAmount: String? = null,
                       @SerializedName("initialPayment") val initialPayment: String? = null,
                       @SerializedName("currency") val currency: String? = null,
                       @SerializedName("startDate") val startDate: String? = null,
                       @SerializedName("expDate") val expDate: String? = null,
                       @SerializedName("rate") val rate: String? = null,
                       @SerializedName("rateExp") val rateExp: String? = null,
                       @SerializedName("graphType") val graphType: String? = null,
                       @SerializedName("nextLoanPaymentDate") val nextLoanPaymentDate: String? = null,
                       @SerializedName("nextLoanPaymentSum") val nextLoanPaymentSum: String? = null,
                       @SerializedName("delayDay") val delayDay: String? = null,
                       @SerializedName("acc2") val acc2: String? = null,
                       @SerializedName("bprId") val bprId: String? = null,
                       @SerializedName("acc8") val acc8: String? = null,
                       @SerializedName("state") val state: String? = null,
                       @SerializedName("stateName") val stateName: String? = null,
                       @SerializedName("kredIdCB") val kredIdCB: String? = null,
                       @SerializedName("grafMethod") val grafMethod: String? = null,
                       @SerializedName("saldo2Name") val saldo2Name: String? = null,
                       @SerializedName("saldo2") val saldo2: String? = null,
                       @SerializedName("saldo3") val saldo3: String? = null,
                       @SerializedName("saldo3Name") val saldo3Name: String? = null,
                       @SerializedName("saldo4") val saldo4: String? = null,
                       @SerializedName("saldo4Name") val saldo4Name: String? = null,
                       @SerializedName("saldo33") val saldo33: String? = null,
                       @SerializedName("saldo33Name") val saldo33Name: String? = null,
                       @SerializedName("saldo89") val saldo89: String? = null,
                       @SerializedName("saldo89Name") val saldo89Name: String? = null,
                       @SerializedName("saldo91") val saldo91: String? = null,
                       @SerializedName("saldo91Name") val saldo91Name: String? = null,
                       @SerializedName("saldo31") val saldo31: String? = null,
                       @SerializedName("saldo31Name") val saldo31Name: String? = null,
                       @SerializedName("saldo108") val saldo108: String? = null,
                       @SerializedName("saldo108Name") val saldo108Name: String? = null,
                       @SerializedName("saldoOutBal") val saldoOutBal: String? = null,
                       @SerializedName("saldo8") val saldo8: String? = null,
                       @SerializedName("balanceTotal") val balanceTotal: Double? = null,
                       @SerializedName("balanceOstatok") val balanceOstatok: Double? = null,
                       @SerializedName("overdueDebt") val overdueDebt: Double? = null,
                       @SerializedName("used_amount") var used_amount: Double? = null,
                       @SerializedName("saldo122") val saldo122: String? = null,
                       @SerializedName("saldo124") val saldo124: String? = null,
                       @SerializedName("saldo87") val saldo87: String? = null,
                       @SerializedName("availableLimit") val availableLimit: Double? = null,
                       @SerializedName("url") val url: String? = null,
                       @SerializedName("packageFee") val packageFee: String? = null,
                       @SerializedName("insuranceDebt") val insuranceDebt: Double? = null,
                       @SerializedName("limitEndDate") val limitEndDate: String? = null,
                       @SerializedName("hasLimit") val hasLimit: Boolean? = null,
): Serializable {
    // This property sits in the class body, so copy() resets it to null and equality ignores it.
    // When this record is serialized, the assigned object goes with it. If that object's class is
    // not Serializable, Java serialization throws NotSerializableException.
    @SerializedName("installmentLimits")
    var installmentLimits: InstallmentLimitsResponse? = null
    // Companion members belong to the class, not to any instance, so Java serialization never
    // writes this list with a record.
    companion object {
        /**
         * Codes are matched as exact strings after isMicroloan trims spaces. For example, " 56 "
         * becomes "56" and matches, but "056" does not. Other whitespace such as tabs is not
         * trimmed.
         */
        private val microloanProducts = listOf("32", "56", "58")
    }
    // Computed on every read, not stored. When kredIdCB is null, null is looked up and never
    // matches.
    val isMicroloan: Boolean
        get() = microloanProducts.contains(if (kredIdCB != null) kredIdCB.trim(' ') else null)

    // This value is also kept out of equals, hashCode and copy. A copied record gets null here,
    // whatever the original held.
    @SerializedName("shortTermLimit")
    var shortTermLimit: Double? = null
        // Outside code cannot assign this value. Gson writes fields directly through reflection,
        // so it can still fill the value from the "shortTermLimit" key.
        private set
}
