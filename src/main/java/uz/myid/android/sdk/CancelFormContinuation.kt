package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Deletes the form and refreshes the shared state when the deletion succeeded. */
internal suspend fun HomeFragment.cancelForm(formId: Long) {
    coroutineScope {
        // The await happens right away, so the call runs in sequence and any failure propagates to
        // the caller.
        val deleted = async { homeViewModel.cancelForm(formId) }.await()
        if (deleted) sharedViewModel.refreshForms()
    }
}
