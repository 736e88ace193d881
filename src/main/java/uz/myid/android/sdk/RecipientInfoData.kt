package uz.myid.android.sdk

import uz.gallenex.common.shared.model.locale.LocaleData

/** A recipient's payment service as stored (RecipientMapper maps it like the service's answer). */
class RecipientInfoData(
    val amountRatio: Int,
    val categoryId: Long?,
    val fullName: LocaleData,
    val id: Long,
    val logoUrl: String?,
    val maxAmount: Long,
    val minAmount: Long,
    val shortName: String,
    val title: LocaleData,
    val type: String?,
)

/** A recipient's place as stored. */
class RecipientLocationData(val address: LocaleData, val isActive: Boolean?, val latitude: Double?, val longitude: Double?)
