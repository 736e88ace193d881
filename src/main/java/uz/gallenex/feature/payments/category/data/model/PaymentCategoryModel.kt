package uz.gallenex.feature.payments.category.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A payment category as the category screen shows it; name is already in the user's language. */
@Parcelize
internal data class PaymentCategoryModel(
    val id: Long,
    val parentId: Long?,
    val name: String,
    val hasChild: Boolean,
    val headCategory: HeadCategory,
    val isActive: Boolean,
    val logo: String?,
    val type: PaymentType,
    val percentage: Double?,
    val queueNumber: Long?,
    val isInstallment: Boolean?,
    val isSubCategory: Boolean,
    val subCategories: List<PaymentCategoryModel>?,
) : Parcelable
