package uz.myid.android.sdk

import android.view.View
import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.mygov.info.MyGovServiceInfoViewModel
import uz.anormobile.retail.R

/**
 * Fills the applications block only when the list is non-empty; on null or empty the container is
 * left as it was and no click listener is set.
 */
suspend fun applicationsObserverCoroutine(scope: CoroutineScope, fragment: ViewBindingFragment, applicationId: String, serviceName: String) {
        // Load the applications for the service in a separate coroutine
        val deferred = CoroutineLauncher.async(scope) {
            fragment.viewModel.getServiceInfoList(applicationId)
        }

        // Wait for and process the result
        val applications = deferred.await() as ArrayList<*>?
        
        if (applications != null && applications.isNotEmpty()) {
            // Show applications container and update UI
            fragment.binding.applicationsContainer.visibility = View.VISIBLE
            // The count passed to the string resource is the list size, so three applications
            // format as 3.
            fragment.binding.applicationCountText.text =
            fragment.getString(R.string.application_count, applications.size)

            // Handle clicks with the loaded applications and the service name
            fragment.binding.applicationsContainer.setOnClickListener(
                ApplicationsClickListener(fragment, applications, serviceName)
            )
        }
    }
