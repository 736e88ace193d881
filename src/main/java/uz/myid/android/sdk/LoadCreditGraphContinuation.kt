/*
 * Loads the credit graph for the given query and puts it into _credits, or puts an error text into
 * _title. Each response changes at most one of the two.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki.RassrochkiViewModel
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData

/**
 * Krediti grafikni yuklash
 */
suspend fun RassrochkiViewModel.loadCreditGraph(queryParams: Map<String, String>) {

    when (val response = mainRepository.loadCreditGraph(queryParams)) {
        is ApiSuccess -> {
            // If the body is null, neither value changes.
            val body = response.value as BaseResponse?
            if (body != null && body.isSuccess) {
                (body.data as GraphData?)?.let {
                    // A successful body with null data leaves _credits unchanged.
                    _credits.value = it
                }
            } else {
                body?.run {
                    // The server message takes priority; otherwise the details text for appLang is
                    // used, Russian is used for any other language, and "" is used when details or
                    // that field is missing.
                    _title.value = if (this.message != null) {
                        this.message
                    } else {
                        when (appLang) {
                            "uz" -> details?.uz ?: ""
                            "ru" -> details?.ru ?: ""
                            "en" -> details?.en ?: ""
                            else -> details?.ru ?: ""
                        }
                    }
                }
            }
        }

        is ApiFailure -> {
            _title.value = response.error
        }

        is ApiError -> {
            _title.value = response.errorMessage
        }
    }
}
