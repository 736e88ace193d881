package uz.gallenex.retail.ui.main.fragments.home.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * A deposit that the client holds, as the bank lists it and as the table deposit keeps it.
 */
data class TakenDeposit(
    @SerializedName("id") val id: String,
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("errorNote") val errorNote: String? = null,
    @SerializedName("transId") val transId: String? = null,
    @SerializedName("branch") val branch: String? = null,
    @SerializedName("clientCode") val clientCode: String? = null,
    @SerializedName("dep") val dep: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("currencyCode") val currencyCode: String? = null,
    @SerializedName("acc") val acc: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("nameDeposit") val nameDeposit: String? = null,
    @SerializedName("nameBank") val nameBank: String? = null,
    @SerializedName("dateOpen") val dateOpen: String? = null,
    @SerializedName("dateClosed") val dateClosed: String? = null,
    @SerializedName("percentage") val percentage: String? = null,
    @SerializedName("debitAbility") val debitAbility: String? = null,
    @SerializedName("creditAbility") val creditAbility: String? = null,
    @SerializedName("closeAbility") val closeAbility: String? = null,
    @SerializedName("deppercterm") val deppercterm: String? = null,
    @SerializedName("minSum") val minSum: String? = null,
    @SerializedName("minOst") val minOst: String? = null,
    @SerializedName("minRefil") val minRefil: String? = null,
    @SerializedName("sroc") val sroc: String? = null,
    @SerializedName("edSroc") val edSroc: String? = null,
    @SerializedName("capit") val capit: String? = null,
    @SerializedName("prcSaldo") val prcSaldo: String? = null,
    @SerializedName("sout") val sout: String? = null,
    @SerializedName("sout224") val sout224: String? = null,
    @SerializedName("paymentDate") val paymentDate: String? = null,
) : Serializable
