/*
 * Holds one row of deposit monitoring data as a Kotlin data class, so rows get value equality,
 * hashing and copy from their properties. Each property carries a SerializedName key spelled
 * exactly like the property itself. Every field except itemType is a String defaulting to empty,
 * so a row built with no arguments holds blank text throughout.
 */
package uz.gallenex.retail.ui.deposit.model

import uz.myid.android.sdk.SerializedName

/**
 * itemType is the only mutable and nullable field, an Int defaulting to 0, so it can be reassigned
 * after construction while every other field stays fixed.
 */
data class TakenDepositMonitoringItem(
    @SerializedName("itemType")
    var itemType: Int? = 0,
    @SerializedName("errorCode")
    val errorCode: String = "",
    @SerializedName("errorNote")
    val errorNote: String = "",
    @SerializedName("transId")
    val transId: String = "",
    @SerializedName("branch")
    val branch: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("bookId")
    val bookId: String = "",
    @SerializedName("operDate")
    val operDate: String = "",
    @SerializedName("turnCode")
    val turnCode: String = "",
    @SerializedName("circulate")
    val circulate: String = "",
    @SerializedName("saldo")
    val saldo: String = "",
    @SerializedName("prcCirculate")
    val prcCirculate: String = "",
    @SerializedName("prcSaldo")
    val prcSaldo: String = "",
    @SerializedName("pc")
    val pc: String = "",
    @SerializedName("generalId")
    val generalId: String = "",
    @SerializedName("emp")
    val emp: String = "",
    @SerializedName("userid")
    val userid: String = "",
    @SerializedName("typeCalc")
    val typeCalc: String = "",
    @SerializedName("bankDate")
    val bankDate: String = "",
    @SerializedName("groupId")
    val groupId: String = "",
    @SerializedName("leadFilial")
    val leadFilial: String = "",
    @SerializedName("prcnoteSaldo")
    val prcnoteSaldo: String = "",
    @SerializedName("isProcess")
    val isProcess: String = "",
)
