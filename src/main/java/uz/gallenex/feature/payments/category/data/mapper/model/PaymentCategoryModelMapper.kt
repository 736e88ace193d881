/*
 * Converts a category response into a model, picking its name for one language and turning missing
 * flags into false.
 */
package uz.gallenex.feature.payments.category.data.mapper.model

import uz.gallenex.feature.payments.category.data.model.PaymentCategoryModel
import uz.gallenex.feature.payments.category.data.model.response.PaymentCategoryResponse

/**
 * Sub-categories are converted recursively with the same language and stay null when the response
 * has none. A name missing for the language becomes an empty string.
 */
fun PaymentCategoryResponse.toPaymentCategoryModel(language: String): PaymentCategoryModel =
    PaymentCategoryModel(
        id = id,
        parentId = parentId,
        name = namesMap?.get(language) ?: "",
        hasChild = hasChild ?: false,
        headCategory = headCategory,
        isActive = isActive ?: false,
        logo = logo,
        type = type,
        percentage = percentage,
        queueNumber = queueNumber,
        isInstallment = isInstallment,
        isSubCategory = isSubCategory ?: false,
        subCategories = subCategories?.map { it.toPaymentCategoryModel(language) }
    )
