/*
 * Loads one page of client forms into the view model. A non-empty list replaces credits, an empty
 * or null list sets loaded to true, and either error type publishes its message.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.notifications.zayavki.ZayavkiViewModel

suspend fun loadForms(model: ZayavkiViewModel, page: Int, count: Int) {

    when (val result = model.repository.getClientForms(page, count)) {
        is ApiSuccess2 -> {
            if (result.data.isNullOrEmpty() || result.data.size <= 0) {
                model.loaded = true
            } else {
                model.credits.value = result.data
            }
        }
        is ApiError -> {
            model.errorMessage.value = result.message
        }
        is ApiCommonError -> {
            model.errorMessage.value = result.message
        }
    }
}
