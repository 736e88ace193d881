/*
 * Reads the executor's current CategoryState and acts on its request type: it loads the category
 * model, or it fetches recipients using the state's filter. Any other type does nothing.
 */
package uz.myid.android.sdk

suspend fun PaymentsCategoryExecutor.executeIntentCoroutine() {
    val state = this.state() as CategoryState
    val type = state.requestType
    val categoryId = state.categoryId

    when(type) {
        CategoryState.RequestType.CATEGORY_REQUEST -> {
            loadCategoryModel(categoryId)
        }
        CategoryState.RequestType.RECIPIENTS_REQUEST -> {
            fetchRecipients(categoryId = categoryId,state.recipientsFilter)
        }
        else -> {}
    }
}
