/*
 * Loads a service's default data into the fragment and fills the PINFL details when a PINFL comes
 * back. It then starts field loading.
 */
package uz.myid.android.sdk

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.mygov.model.PinflDetails

internal class LoadDefaultDataContinuation(
    private val scope: CoroutineScope,
    private val fragment: MyGovServiceFieldsFragment,
    private val serviceKey: String,
) {
    suspend fun run() {
        // Awaiting the async at once just suspends until the load finishes; it adds no
        // concurrency.
        fragment.serviceData = scope.async { fragment.viewModel.value.loadServiceDefaultData(serviceKey) }.await()

        val response = fragment.serviceData
        if (response != null && response.pinfl != null) {
            // The displayed name is the first name, a space, then the last name.
            fragment.state().pinflDetails.value = PinflDetails(
                fragment.serviceData?.pinfl.orEmpty(),
                Helpers.concat3(
                    fragment.state().personName.firstName,
                    " ",
                    fragment.state().personName.lastName
                ),
                fragment.serviceData?.birthDay
            )
        }

        // This runs in the view lifecycle scope, so it is cancelled with the fragment's view, and
        // it runs whether or not default data arrived.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            LoadFieldsCoroutine(fragment, serviceKey).load(this)
        }
    }
}
