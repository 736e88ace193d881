/*
 * Loads a history count from the repository into the view model. isLoading is raised first and
 * cleared on both success and failure; a failure posts the error's message.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel

class LoadHermesHistoryCountTask(
    val model: TkbViewModel
) {

    suspend fun run() {
        model.isLoading.value = true

        model.repository.hermesHistoryCount()
            .onSuccess { count ->
                model.hermesCount.send(count)
                model.isLoading.value = false
            }.onFailure { error ->
                model.message.postValue(error.message)
                model.isLoading.value = false
            }
    }
}
