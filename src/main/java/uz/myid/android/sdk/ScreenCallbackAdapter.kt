/*
 * One adapter implements several callbacks, and each callback casts target to a different type:
 * IdCardScannerActivity for screen results, AuthenticationActivity for fragment results and
 * ScannerFragment for errors. An instance is therefore only usable for the callback matching the
 * object it wraps; any other call fails with ClassCastException. Screen results and errors are
 * forwarded to the UI thread as runnables, while fragment results are handled directly on the
 * calling thread.
 */
package uz.myid.android.sdk

import android.os.Bundle
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceFragment
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceFragmentResult
import uz.gallenex.retail.ui.auth.liveness.sub.IdCardScannerActivity

class ScreenCallbackAdapter(
    val target: Any
) : ResultCallback, FragmentResultCallback, ErrorListener, ExceptionListener {
    override fun onResult(result: ScreenResult) {
        val activity = target as IdCardScannerActivity
        activity.runOnUiThread(ResultRunnable(14, result, activity))
    }

    override fun onFragmentResult(bundle: Bundle, requestKey: String) {
        val activity = target as AuthenticationActivity
        (BundleHelper.getParcelable(bundle, "client_second_device_fragment", ClientSecondDeviceFragmentResult::class.java) as ClientSecondDeviceFragmentResult?)?.let { result ->
            when (result) {
                is ClientSecondDeviceFragmentResult.CheckFaceSuccess -> {
                    // The fragment is looked up by the simple name of ClientSecondDeviceFragment
                    // and passed to a new transaction through l then g(false); if no fragment has
                    // that tag nothing happens.
                    activity.supportFragmentManager.findFragmentByTag(ClientSecondDeviceFragment::class.java.simpleName)?.let { fragment ->
                        androidx.fragment.app.a(activity.supportFragmentManager).apply {
                            l(fragment)
                            g(false)
                        }
                    }
                }

                // Any other result type falls through without effect.
                ClientSecondDeviceFragmentResult.ResetAuthFlow -> {
                    activity.getViewModel().resetAuthFlow()
                }

                else -> {}
            }
        }
    }

    override fun onError(error: Exception) {
        val fragment = target as ScannerFragment
        // requireActivity throws when the fragment is not attached; that and any other exception
        // here is only logged.
        try {
            fragment.requireActivity().runOnUiThread(CacheRunnable(20, fragment, error))
        } catch (e: Exception) {
            Log2.log(" " + e.message)
        }
    }
}
