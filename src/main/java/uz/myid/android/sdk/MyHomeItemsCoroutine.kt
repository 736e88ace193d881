/*
 * Loads the home list from the repository and dispatches it as ItemsLoaded. On success that is up
 * to five items plus a trailing placeholder not marked as home, or a single home placeholder when
 * the list is empty; on failure it is the single home placeholder.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

internal suspend fun MyHomeExecutor.getMyHomeItemsList() {
    // The cast throws if the executor's repository is any other implementation.
    val result = (repository as MyHomeRepositoryImpl).getMyHomeList()
    if (result.isSuccess) {
        val data = result.getOrThrow()
        // Выбираем 5 элементов
        val selectedItems = if (data.isEmpty()) {
            listOf(
                PaymentGroupItem.CreateEmpty(
                    isMyHome = true
                )
            )
        } else data.take(5) + listOf(
            PaymentGroupItem.CreateEmpty(
                isMyHome = false
            )
        )
        // With 8 items the dispatched list has 6 entries: the first five and the placeholder.
        dispatch(
            HomeState.ItemsLoaded(selectedItems)
        )
    }
    if (result.isFailure) {
        dispatch(
            HomeState.ItemsLoaded(
                listOf(
                    PaymentGroupItem.CreateEmpty(
                        isMyHome = true
                    )
                )
            )
        )
    }
}
