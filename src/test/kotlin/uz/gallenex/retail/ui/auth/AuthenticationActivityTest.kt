/*
 * Starts AuthenticationActivity under Robolectric and inspects the flow fragment it places in
 * R.id.containerView, reading the AuthFlowArg that picks the first screen. The tests cover the
 * default start, recreation after a configuration change, and the registered flag in
 * "ANOR_PREFERENCES" with and without the log-out entry point.
 */
package uz.gallenex.retail.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.os.BundleCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.feature.auth.flow.api.args.AuthFlowArg
import uz.gallenex.feature.auth.flow.api.args.AuthRootScreen
import uz.myid.android.sdk.AuthLoginFragment
import uz.myid.android.sdk.InfoPermissionDialog

@RunWith(RobolectricTestRunner::class)
class AuthenticationActivityTest {

    /**
     * With no intent, Robolectric uses its default intent. After setup and an idle main looper,
     * the container must hold a fragment tagged "AuthFlowFragment" whose argument is stored under
     * AuthFlowArg's class name; the !! fails the test if it is missing.
     */
    private fun firstScreen(intent: Intent? = null): Pair<AuthenticationActivity, AuthFlowArg> {
        val controller = if (intent == null) Robolectric.buildActivity(AuthenticationActivity::class.java)
        else Robolectric.buildActivity(AuthenticationActivity::class.java, intent)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val flow = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        assertEquals("AuthFlowFragment", flow?.tag)
        val arg = BundleCompat.getParcelable(flow!!.requireArguments(), AuthFlowArg::class.java.name, AuthFlowArg::class.java)
        return activity to arg!!
    }

    @Test
    fun opensOnThePhoneNumberScreenAndAsksForThePhoneStatePermission() {
        val (activity, arg) = firstScreen()
        assertEquals(AuthRootScreen.AuthLoginScreen, arg.screen)
        // The permission dialog is looked up with its class name as the tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(InfoPermissionDialog::class.java.name))
    }

    @Test
    fun aRotatedPhoneNumberScreenIsShownOnceAndStaysVisible() {
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity as a configuration change does, restoring
        // the saved fragment state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val flow = controller.get().supportFragmentManager.findFragmentById(R.id.containerView)!!
        val screens = flow.childFragmentManager.fragments.filterIsInstance<AuthLoginFragment>()
        // Exactly one login screen must exist after restoration, and its view must be attached to
        // a parent.
        assertEquals(1, screens.size)
        assertNotNull(screens.single().requireView().parent)
    }

    @Test
    fun registeredUserEntersThePinUnlessLoggedOut() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // commit writes synchronously, so the flag is in place before the activity starts and
        // reads it.
        app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("pref_user_registered", true).commit()
        assertEquals(AuthRootScreen.AuthPinCodeScreen, firstScreen().second.screen)

        // The stored flag is still set here, yet the "LogOut" entry point must lead back to the
        // phone number screen and be passed on as the argument's extra.
        val logOut = Intent(app, AuthenticationActivity::class.java).putExtra("auth_activity_key_entry_point", "LogOut")
        val arg = firstScreen(logOut).second
        assertEquals(AuthRootScreen.AuthLoginScreen, arg.screen)
        assertEquals("LogOut", arg.extra)
    }
}
