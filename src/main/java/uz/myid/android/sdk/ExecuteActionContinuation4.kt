/*
 * Loads the category when the state has none. Otherwise it publishes chip models built from the
 * cached subcategories and then fetches recipients for the same category id and current query.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.category.data.mapper.model.createChipModels

suspend fun PaymentsCategoryExecutor.executeAction() {
    val state = currentState()
    val category = state.category
    val categoryId = state.categoryId

    if (category == null) {
        loadCategoryModel(categoryId)
    } else {
        val models = createChipModels(category.subCategories, categoryId)
        updateState(PaymentsState2.ChipsLoaded(models))
        fetchRecipients(categoryId, state.query)
    }
}
