package uz.gallenex.retail.ui.main.fragments.home.model

import java.io.Serializable
import uz.gallenex.retail.ui.main.model.InstallmentLimitsResponse
import uz.myid.android.sdk.Jm4

/**
 * Every field but id defaults to null, so a response lacking any of them still builds an object.
 * Amounts and dates stay as strings; only the balance, debt and limit fields are Double, and
 * used_amount is the only mutable constructor field.
 */
data class TakenCredit(@Jm4("id") val id: String,
                       @Jm4("loanProdName") val loanProdName: String? = null,
                       @Jm4("loanTarget") val loanTarget: String? = null,
                       @Jm4("loanAmount") val loanAmount: String? = null,
                       @Jm4("initialPayment") val initialPayment: String? = null,
                       @Jm4("currency") val currency: String? = null,
                       @Jm4("startDate") val startDate: String? = null,
                       @Jm4("expDate") val expDate: String? = null,
                       @Jm4("rate") val rate: String? = null,
                       @Jm4("rateExp") val rateExp: String? = null,
                       @Jm4("graphType") val graphType: String? = null,
                       @Jm4("nextLoanPaymentDate") val nextLoanPaymentDate: String? = null,
                       @Jm4("nextLoanPaymentSum") val nextLoanPaymentSum: String? = null,
                       @Jm4("delayDay") val delayDay: String? = null,
                       @Jm4("acc2") val acc2: String? = null,
                       @Jm4("bprId") val bprId: String? = null,
                       @Jm4("acc8") val acc8: String? = null,
                       @Jm4("state") val state: String? = null,
                       @Jm4("stateName") val stateName: String? = null,
                       @Jm4("kredIdCB") val kredIdCB: String? = null,
                       @Jm4("grafMethod") val grafMethod: String? = null,
                       @Jm4("saldo2Name") val saldo2Name: String? = null,
                       @Jm4("saldo2") val saldo2: String? = null,
                       @Jm4("saldo3") val saldo3: String? = null,
                       @Jm4("saldo3Name") val saldo3Name: String? = null,
                       @Jm4("saldo4") val saldo4: String? = null,
                       @Jm4("saldo4Name") val saldo4Name: String? = null,
                       @Jm4("saldo33") val saldo33: String? = null,
                       @Jm4("saldo33Name") val saldo33Name: String? = null,
                       @Jm4("saldo89") val saldo89: String? = null,
                       @Jm4("saldo89Name") val saldo89Name: String? = null,
                       @Jm4("saldo91") val saldo91: String? = null,
                       @Jm4("saldo91Name") val saldo91Name: String? = null,
                       @Jm4("saldo31") val saldo31: String? = null,
                       @Jm4("saldo31Name") val saldo31Name: String? = null,
                       @Jm4("saldo108") val saldo108: String? = null,
                       @Jm4("saldo108Name") val saldo108Name: String? = null,
                       @Jm4("saldoOutBal") val saldoOutBal: String? = null,
                       @Jm4("saldo8") val saldo8: String? = null,
                       @Jm4("balanceTotal") val balanceTotal: Double? = null,
                       @Jm4("balanceOstatok") val balanceOstatok: Double? = null,
                       @Jm4("overdueDebt") val overdueDebt: Double? = null,
                       @Jm4("used_amount") var used_amount: Double? = null,
                       @Jm4("saldo122") val saldo122: String? = null,
                       @Jm4("saldo124") val saldo124: String? = null,
                       @Jm4("saldo87") val saldo87: String? = null,
                       @Jm4("availableLimit") val availableLimit: Double? = null,
                       @Jm4("url") val url: String? = null,
                       @Jm4("packageFee") val packageFee: String? = null,
                       @Jm4("insuranceDebt") val insuranceDebt: Double? = null,
                       @Jm4("limitEndDate") val limitEndDate: String? = null,
                       @Jm4("hasLimit") val hasLimit: Boolean? = null,
): Serializable {
    // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
    // toString and componentN, and copy() returns it as null.
    @Jm4("installmentLimits")
    var installmentLimits: InstallmentLimitsResponse? = null
    companion object {
        /**
         * Codes are strings because they are checked against kredIdCB, which is a String.
         */
        private val microloanProducts = listOf("32", "56", "58")
    }
    // Computed on every read, not stored. When kredIdCB is null, null is looked up and never
    // matches.
    val isMicroloan: Boolean
        get() = microloanProducts.contains(if (kredIdCB != null) kredIdCB.trim(' ') else null)

    // Like installmentLimits, this body property is excluded from equals, hashCode, toString and
    // copy, so a copied instance loses its value.
    @Jm4("shortTermLimit")
    var shortTermLimit: Double? = null
        // Outside code can read this value but never assign it; only code inside this class can
        // change it.
        private set
}
