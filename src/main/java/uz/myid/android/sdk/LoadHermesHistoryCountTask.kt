package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel

class LoadHermesHistoryCountTask(
    val model: TkbViewModel
) {

    /**
     * Both outcomes clear isLoading, so the spinner cannot stay on after either result.
     */
    suspend fun run() {
        model.isLoading.value = true

        model.repository.getHermesHistoryCount()
            .onSuccess { count ->
                model.hermesCount.emit(count)
                model.isLoading.value = false
            }.onFailure { error ->
                model.message.send(error.message)
                model.isLoading.value = false
            }
    }
}
