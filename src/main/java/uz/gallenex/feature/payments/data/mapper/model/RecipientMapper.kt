/*
 * Turns network and SDK recipient records into anonymous implementations of the payments domain
 * interfaces. Each function wraps its conversion in mapper, and callers call map() on the result
 * to get the domain object, as toRecipient does for its nested category, recipient and location
 * parts. Nullable flags become false and missing coordinates become 0.0. Every other field is
 * copied as is or read from a nested logo. toRecipientInfo and toRecipientLocationInfo each exist
 * twice, one for an SDK data type and one for a response type, chosen by the receiver's static
 * type.
 */
package uz.gallenex.feature.payments.data.mapper.model

import uz.gallenex.common.shared.model.locale.LocaleData
import uz.gallenex.core.network.model.details.LocalizedMessageResponse
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.RecipientCategoryInfo
import uz.gallenex.feature.payments.data.model.RecipientInfo
import uz.gallenex.feature.payments.data.model.RecipientLocationInfo
import uz.gallenex.feature.payments.data.model.response.RecipientCategoryInfoResponse
import uz.gallenex.feature.payments.data.model.response.RecipientInfoResponse
import uz.gallenex.feature.payments.data.model.response.RecipientLocationResponse
import uz.gallenex.feature.payments.data.model.response.RecipientResponse
import uz.myid.android.sdk.RecipientInfoData
import uz.myid.android.sdk.RecipientLocationData

/**
 * Конвертирует [RecipientResponse] в доменную модель [Recipient].
 * По умолчанию: false для booleans, 0.0 для координат.
 */
fun RecipientResponse.toRecipient() = mapper<RecipientResponse, Recipient> {
    // The receiver is kept in a local because inside the object expression below, a bare this
    // would mean the anonymous Recipient, not the response.
    val currentResponse = this@toRecipient

    object : Recipient {
        override val categoryId: Long? = currentResponse.categoryId
        /**
         * Nested parts are mapped only when present; a null categoryInfo skips both the conversion
         * and map() and leaves the field null.
         */
        override val categoryInfo: RecipientCategoryInfo? = currentResponse.categoryInfo?.toRecipientCategoryInfo()?.map()
        override val categoryName: LocalizedMessageResponse? = currentResponse.categoryName
        override val description: LocalizedMessageResponse? = currentResponse.description
        override val id: Long = currentResponse.id
        /**
         * Comparing with true maps both null and false to false, so a response with no isParent
         * flag reads as not a parent.
         */
        override val isParentOrDefault: Boolean = currentResponse.isParent == true
        override val isInstallmentOrDefault: Boolean = currentResponse.isInstallment == true
        override val locationInfo: RecipientLocationInfo? = currentResponse.locationInfo?.toRecipientLocationInfo()?.map()
        /**
         * Both logo fields come from the same nested logo; if logo is null, logoUrl and
         * logoFileName are both null.
         */
        override val logoUrl: String? = currentResponse.logo?.iconUrl
        override val logoFileName: String? = currentResponse.logo?.origin
        override val name: LocalizedMessageResponse? = currentResponse.name
        override val parentId: Long? = currentResponse.parentId
        override val percentage: Double? = currentResponse.percentage
        override val phone: String? = currentResponse.phone
        override val recipientInfo: RecipientInfo? = currentResponse.recipientInfo?.toRecipientInfo()?.map()
        override val workTime: LocalizedMessageResponse? = currentResponse.workTime
        /**
         * The value is passed through unchanged, so distance keeps the response's meter unit.
         */
        override val distance: Long? = currentResponse.distanceMeters
    }
}

/**
 * Internal rather than private, so other code in the module can map a category on its own.
 */
internal fun RecipientCategoryInfoResponse.toRecipientCategoryInfo() = mapper<RecipientCategoryInfoResponse, RecipientCategoryInfo> {
    val currentResponse = this@toRecipientCategoryInfo

    object : RecipientCategoryInfo {
        /**
         * Field names differ between the two sides: the domain id comes from categoryId and
         * categoryName comes from name.
         */
        override val id: Long? = currentResponse.categoryId
        override val categoryName: LocalizedMessageResponse? = currentResponse.name
    }
}

private fun RecipientInfoData.toRecipientInfo() = mapper<RecipientInfoData, RecipientInfo> {
    val currentInfo = this@toRecipientInfo

    object : RecipientInfo {
        override val amountRatio: Int = currentInfo.amountRatio
        override val categoryId: Long? = currentInfo.categoryId
        override val fullName: LocaleData = currentInfo.fullName
        override val id: Long = currentInfo.id
        override val logoUrl: String? = currentInfo.logoUrl
        override val maxAmount: Long = currentInfo.maxAmount
        override val minAmount: Long = currentInfo.minAmount
        override val shortName: String = currentInfo.shortName
        override val title: LocaleData = currentInfo.title
        override val type: String? = currentInfo.type
    }
}

/**
 * Applies the same defaults as the response-based location mapper below.
 */
private fun RecipientLocationData.toRecipientLocationInfo() = mapper<RecipientLocationData, RecipientLocationInfo> {
    val currentLocation = this@toRecipientLocationInfo

    object : RecipientLocationInfo {
        override val address: LocaleData = currentLocation.address
        override val isActiveOrDefault: Boolean = currentLocation.isActive == true
        /**
         * A missing latitude or longitude becomes 0.0, so a location with neither reports the
         * point 0.0, 0.0 rather than null.
         */
        override val latitudeOrDefault: Double = currentLocation.latitude ?: 0.0
        override val longitudeOrDefault: Double = currentLocation.longitude ?: 0.0
    }
}

private fun RecipientInfoResponse.toRecipientInfo() = mapper<RecipientInfoResponse, RecipientInfo> {
    val currentResponse = this@toRecipientInfo

    object : RecipientInfo {
        override val amountRatio: Int = currentResponse.amountRatio
        override val categoryId: Long? = currentResponse.categoryId
        override val fullName: LocalizedMessageResponse? = currentResponse.fullName
        override val id: Long = currentResponse.id
        /**
         * Unlike the SDK version, which reads logoUrl directly, this one takes iconUrl from the
         * nested logo and yields null when logo is absent.
         */
        override val logoUrl: String? = currentResponse.logo?.iconUrl
        override val maxAmount: Long = currentResponse.maxAmount
        override val minAmount: Long = currentResponse.minAmount
        override val shortName: String = currentResponse.shortName
        override val title: LocalizedMessageResponse? = currentResponse.title
        override val type: String? = currentResponse.type
    }
}

private fun RecipientLocationResponse.toRecipientLocationInfo() = mapper<RecipientLocationResponse, RecipientLocationInfo> {
    val currentResponse = this@toRecipientLocationInfo

    object : RecipientLocationInfo {
        override val address: LocalizedMessageResponse? = currentResponse.address
        override val isActiveOrDefault: Boolean = currentResponse.isActive == true
        override val latitudeOrDefault: Double = currentResponse.latitude ?: 0.0
        override val longitudeOrDefault: Double = currentResponse.longitude ?: 0.0
    }
}
