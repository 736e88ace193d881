/*
 * Fills a service info screen. It first notes when a OneID token is already held, then loads the
 * service info. If info is found, it shows the details and enables a continue button that opens
 * the web view with the service id and redirect URI.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServiceInfo
import uz.anormobile.retail.R

suspend fun MyGovSetupObserversCoroutine(
    scope: CoroutineScope,
    fragment: MyGovServiceInfoFragment,
    serviceId: String,
    redirectUri: String
) {
    if (fragment.sharedViewModel.oneIdToken.value != null) {
        fragment.binding.tvTokenStatus.text = fragment.getString(R.string.already_got_token_oneid)
    }

    // Suspends until the view model returns the info; a null result leaves the views and the
    // button untouched.
    val serviceInfo: MyGovServiceInfo? =
        scope.async { fragment.viewModel.getServiceInfo(serviceId) }.await()

    if (serviceInfo != null) {
        fragment.binding.tvOrganization.text = serviceInfo.organization
        fragment.binding.tvContact.text = serviceInfo.contact
        fragment.binding.tvSyncDate.text = serviceInfo.synchronizationDate
        fragment.binding.tvServicePrice.text = serviceInfo.servicePrice
        fragment.binding.btnContinue.isClickable = true
        fragment.binding.btnContinue.setBackgroundResource(R.drawable.bc_btn_auth)
        fragment.binding.btnContinue.setOnClickListener {
            fragment.launchWebViewScreen(serviceId, redirectUri)
        }
    }
}
