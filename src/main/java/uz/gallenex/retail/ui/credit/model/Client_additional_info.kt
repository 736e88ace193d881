/*
 * Gathers extra client details as JSON: several Int fields, free-text strings, a Double income
 * amount, two phone numbers, a card list and a purpose with purposeOther text.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList


/**
 * No field has a default, so building this class in Kotlin needs every argument, though each may
 * be null. The property named list reads and writes the JSON key cardsList, so renaming the
 * property leaves the JSON format unchanged.
 */
data class Client_additional_info(

    @SerializedName("education")
    val education: Int?,

    @SerializedName("dependents")
    val dependents: Int?,

    @SerializedName("profession")
    val profession: String?,

    @SerializedName("region_living")
    val region_living: String?,

    @SerializedName("address_living")
    val address_living: String?,

    @SerializedName("marital_status")
    val marital_status: Int?,

    @SerializedName("employee_type")
    val employee_type: Int?,

    @SerializedName("company_type")
    val company_type: Int?,

    @SerializedName("employee_status")
    val employee_status: Int?,

    @SerializedName("income_source")
    val income_source: Int?,

    @SerializedName("income_amt")
    val income_amt: Double?,

    @SerializedName("phone_number_apk")
    val phone_number_apk: String?,

    @SerializedName("phone_number_appl")
    val phone_number_appl: String?,

    @SerializedName("cardsList")
    val list: ArrayList<CardsListItem>?,

    @SerializedName("purpose")
    val purpose: Int?,

    @SerializedName("purposeOther")
    val purposeOther: String?

)
