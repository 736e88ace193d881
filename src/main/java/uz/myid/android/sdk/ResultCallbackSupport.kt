package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel

/** The app's preferences as the home screen reads them (prefs). */
fun HomeFragment.appPreferences(): HomeViewModel = homeViewModel()

/**
 * "Continue" of the identity check dialog: starts the liveness check of the signed-in client again,
 * its result coming back to the home's activityLauncher.
 */
class IdentityCheckClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val prefs = fragment.homeViewModel().prefs
        val intent = Intent(fragment.requireContext(), LivenessActivity::class.java)
        intent.putExtra("reqType", "checkUser")
        intent.putExtra("action", 10001)
        intent.putExtra("birth_date", prefs.getString("PASSPORT_BIRTH", ""))
        fragment.activityLauncher.launch(intent)
    }
}
