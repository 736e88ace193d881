package uz.myid.android.sdk

import androidx.core.os.bundleOf
import uz.gallenex.retail.ui.main.MainViewModel

// Names the support, my-gov service and card-scan screens call, under the names they use.

/** View binding's child lookup under the name the support screen uses. */
typealias ViewBindingUtils = ViewFinder

/** The activity's main view model, as the my-gov service screen's observers read it. */
val MyGovServiceInfoFragment.sharedViewModel: MainViewModel
    get() = sharedViewModel()

/**
 * The service screen's continue: a user who is not a client yet is offered to become one; a
 * client goes on to the service's form, which takes the service's method and name.
 */
fun MyGovServiceInfoFragment.launchWebViewScreen(serviceId: String, redirectUri: String) {
    val fragmentManager = requireActivity().supportFragmentManager
    if (sharedViewModel().userRoleLiveData.value == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
        RemoteSuggestDialog(0).showSuggest(fragmentManager)
    } else {
        val fragment = MyGovServiceFieldsFragment().apply {
            arguments = bundleOf("method" to serviceId, "serviceName" to redirectUri)
        }
        AmountFormatter.openFragment(fragmentManager, fragment, true, true)
    }
}

/** The app's container, as the money-send screens reach it. */
fun AppContainer.Companion.holder(): AppContainer = getContainer()

/** The face camera's own camera button: the camera is opened again, as a retake does. */
fun CameraNavigator.openCamera() = onRetake()
