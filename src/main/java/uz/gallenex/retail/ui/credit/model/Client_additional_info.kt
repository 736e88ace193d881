package uz.gallenex.retail.ui.credit.model

import java.util.ArrayList

import uz.myid.android.sdk.Jm4

/**
 * No field has a default, so every argument must be given, null included. The Kotlin property list
 * reads the key cardsList, and several integer fields such as education and marital_status hold
 * codes whose meaning is not shown.
 */
data class Client_additional_info(

    @Jm4("education")
    val education: Int?,

    @Jm4("dependents")
    val dependents: Int?,

    @Jm4("profession")
    val profession: String?,

    @Jm4("region_living")
    val region_living: String?,

    @Jm4("address_living")
    val address_living: String?,

    @Jm4("marital_status")
    val marital_status: Int?,

    @Jm4("employee_type")
    val employee_type: Int?,

    @Jm4("company_type")
    val company_type: Int?,

    @Jm4("employee_status")
    val employee_status: Int?,

    @Jm4("income_source")
    val income_source: Int?,

    @Jm4("income_amt")
    val income_amt: Double?,

    @Jm4("phone_number_apk")
    val phone_number_apk: String?,

    @Jm4("phone_number_appl")
    val phone_number_appl: String?,

    @Jm4("cardsList")
    val list: ArrayList<CardsListItem>?,

    @Jm4("purpose")
    val purpose: Int?,

    @Jm4("purposeOther")
    val purposeOther: String?

)
