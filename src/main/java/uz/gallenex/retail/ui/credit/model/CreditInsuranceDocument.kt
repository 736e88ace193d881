package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Serializable

@Serializable
data class CreditInsuranceDocument(
    val title: String?,
    val url: String?
)
