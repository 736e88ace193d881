/*
 * Drives the insurance flow's screens inside one activity. Each open method builds a fragment,
 * gives it arguments under a fixed key or a link back to this navigator where it needs one, then
 * passes it to showFragment, which logs the screen name and opens it through the activity's
 * fragment manager. Going back uses the activity's back dispatcher, and links are handed to
 * whatever external app can view them.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.expect.models.CheckVehicle

class InsuranceNavigator(val activity: FragmentActivity) : Navigator {

    override fun goBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun openCheque(argument: Arguments.Cheque) {
        val fragment = InsuranceChequeFragment().apply {
            arguments = bundleOf("InsuranceChequeFragment" to argument)
        }
        showFragment(fragment)
    }

    override fun clearBackStack() {
        val supportFragmentManager = activity.supportFragmentManager
        // Acts only when the back stack holds entries, so an empty stack is left untouched.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.setFragmentVisibility(0, false)
        }
    }


    override fun openWelcomeScreen() {
        showFragment(WelcomeFragment())
    }

    override fun openCheckVehicle(arg: CheckVehicle) {
        val fragment = IssuingPolicyFragment().apply {
            navigator = this@InsuranceNavigator
            arguments = bundleOf("ISSUING" to arg)
        }
        showFragment(fragment)
    }

    override fun openStartScreen() {
        // The start screen's navigator wraps both the new fragment and this navigator.
        showFragment(OsagoFragment().apply { navigator = OsagoNavigatorImpl(this, this@InsuranceNavigator) })
    }

    override fun openPaymentConfirmation(arg: Arguments.PayConfirmation) {
        showFragment(InsurancePaymentFragment().apply {
            navigator = this@InsuranceNavigator
            // The card selection launcher is bound to the payment fragment itself, not to the
            // activity.
            cardSelectLauncher = FragmentCardSelectLauncher(this)
            arguments = bundleOf("InsurancePaymentFragment" to arg)
        })
    }

    override fun openDefaultScreen() {
        showFragment(CheckVehicleFragment().apply { navigationHolder = this@InsuranceNavigator })
    }

    override fun openLink(link: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            // no activity can open the link
        }
    }

    fun showFragment(fragment: Fragment) {
        Logger.log("Open screen: ${fragment::class.java.simpleName}")
        val supportFragmentManager = activity.supportFragmentManager
        supportFragmentManager.openFragment(fragment, true, true)
    }
}
