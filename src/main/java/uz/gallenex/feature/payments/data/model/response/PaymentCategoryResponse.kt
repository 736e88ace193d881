package uz.gallenex.feature.payments.data.model.response

import uz.gallenex.feature.payments.data.model.PaymentCategory
import uz.gallenex.feature.payments.data.model.PaymentHeadCategory
import uz.gallenex.feature.payments.data.model.PaymentType
import uz.myid.android.sdk.SerializedName

/** A payment category as the bank's category service sends it (PaymentApi.getPaymentCategories). */
internal data class PaymentCategoryResponse(
    @SerializedName("id") override val id: Long,
    @SerializedName("logo") override val logo: String?,
    @SerializedName("name") override val namesMap: Map<String, String>,
    @SerializedName("percentage") override val percentage: Double?,
    @SerializedName("isInstalment") override val isInstallment: Boolean?,
    @SerializedName("hasChild") override val hasChild: Boolean,
    @SerializedName("parentId") override val parentId: Long?,
    @SerializedName("isSubCategory") override val isSubCategory: Boolean,
    @SerializedName("isActive") override val isActive: Boolean,
    @SerializedName("queueNumber") override val queueNumber: Int?,
    @SerializedName("subCategories") override val subCategories: List<PaymentCategoryResponse>?,
    @SerializedName("headCategory") override val paymentHeadCategory: PaymentHeadCategory,
    @SerializedName("type") override val paymentType: PaymentType,
) : PaymentCategory
