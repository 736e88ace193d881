package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * One contact person given on the credit form: the phone with its 998 prefix, the name, and which
 * of the form's contact choices it is.
 */
data class Contacts(
    @Jm4("contact_phone")
    val contact_phone: String?,
    @Jm4("contact_name")
    val contact_name: String?,
    @Jm4("contact_key")
    val contact_key: Int?
)
