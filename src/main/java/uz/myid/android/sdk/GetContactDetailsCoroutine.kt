/*
 * Loads contact details for a query and reports progress to the executor. It dispatches visibility
 * true, then either maps each loaded item to a ContactDetailsItemModel with its id, title and
 * value, or dispatches LoadContentFailure. Visibility false is dispatched after either outcome.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.contact.details.form.data.model.ContactDetailsItemModel

class GetContactDetailsCoroutine(val executor: ContactDetailsFormExecutor, val query: String) {
    suspend fun invoke() {
        executor.dispatch(LoadContentState.ContentVisibility(true))
        val jsonElements = executor.useCase.load(query)

        jsonElements.onSuccess { list ->
            executor.dispatch(
                LoadContentState.ContactDetailsLoaded(list.map {
                    ContactDetailsItemModel(
                        it.id,
                        it.title,
                        it.value
            )
        }))
        }
        jsonElements.exceptionOrNull()?.let {
            executor.dispatch(LoadContentState.LoadContentFailure)
        }
        executor.dispatch(LoadContentState.ContentVisibility(false))
    }
}
