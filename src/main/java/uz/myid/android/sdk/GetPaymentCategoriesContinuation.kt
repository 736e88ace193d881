/*
 * Loads payment categories through the executor's repository. It dispatches Loaded with the
 * categories ordered by sortOrder, or Failed when the outcome carries an exception.
 */
package uz.myid.android.sdk

class GetPaymentCategoriesContinuation(
    val store: CategoriesExecutor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if the repository is any class other than CategoriesRepositoryImpl.
        val outcome = (store.categoriesRepository as CategoriesRepositoryImpl).getPaymentCategories()

        outcome.onSuccess { categories ->
            val sorted = categories.sortedWith(
                compareBy(NullsComparator(ComparisonUtils.reverseOrder())) { it.sortOrder }
            )
            store.dispatch(CategoriesMessage.Loaded(sorted))
        }

        if (outcome.exceptionOrNull() != null) {
            store.dispatch(CategoriesMessage.Failed)
        }
    }
}
