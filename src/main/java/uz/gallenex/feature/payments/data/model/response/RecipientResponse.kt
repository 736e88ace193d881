package uz.gallenex.feature.payments.data.model.response

import uz.gallenex.core.network.model.details.LocalizedMessageResponse

/** A recipient as the category service sends it (RecipientMapper makes the domain Recipient of it). */
class RecipientResponse(
    val id: Long,
    val parentId: Long? = null,
    val categoryId: Long? = null,
    val categoryInfo: RecipientCategoryInfoResponse? = null,
    val categoryName: LocalizedMessageResponse? = null,
    val description: LocalizedMessageResponse? = null,
    val name: LocalizedMessageResponse? = null,
    val workTime: LocalizedMessageResponse? = null,
    val logo: RecipientLogoResponse? = null,
    val phone: String? = null,
    val isParent: Boolean? = null,
    val isInstallment: Boolean? = null,
    val percentage: Double? = null,
    val locationInfo: RecipientLocationResponse? = null,
    val recipientInfo: RecipientInfoResponse? = null,
    val distanceMeters: Long? = null,
)

/** A logo: its address and the file name it was made from. */
class RecipientLogoResponse(val iconUrl: String? = null, val origin: String? = null)

class RecipientCategoryInfoResponse(val categoryId: Long? = null, val name: LocalizedMessageResponse? = null)

class RecipientLocationResponse(
    val address: LocalizedMessageResponse? = null,
    val isActive: Boolean? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)

/** The payment service behind a recipient: its id, short name, type and amount limits. */
class RecipientInfoResponse(
    val id: Long,
    val shortName: String,
    val amountRatio: Int = 1,
    val categoryId: Long? = null,
    val title: LocalizedMessageResponse? = null,
    val fullName: LocalizedMessageResponse? = null,
    val logo: RecipientLogoResponse? = null,
    val maxAmount: Long = 0,
    val minAmount: Long = 0,
    val type: String? = null,
)
