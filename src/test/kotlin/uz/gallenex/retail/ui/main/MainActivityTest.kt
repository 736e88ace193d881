/*
 * Robolectric tests that start MainActivity against a local BankServer and check what it shows
 * first, where it sends a user with no stored token, and where a view link leads. The server
 * starts when each test instance is built, and its URL is put in a system property. tearDown stops
 * the server and clears the property. The open helper writes the optional token to shared
 * preferences, builds the activity with the "auth" extra, and runs the main looper's pending work
 * before the test asserts.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.myid.android.sdk.HomeFragment
import uz.myid.android.sdk.InputCardFragment

/** The main screen as the sign-in opens it: the view model comes from the activity's Hilt component. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test starts its own server here and
     * stops it in tearDown.
     */
    private val server = BankServer().start()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        // Set during construction, so the property exists before any activity in the test is
        // built.
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps one test's server URL out of the next test.
        System.clearProperty("bank.base.url")
    }

    private fun open(token: String?): MainActivity {
        if (token != null) {
            // commit() writes synchronously, so the token is stored before the activity's
            // lifecycle begins. With null, nothing is written.
            app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE).edit().putString("AUTH_TOKEN", token).commit()
        }
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs work posted to the main thread during setup, so the pager and any redirect are in
        // place before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signedInUserSeesTheHomeTabFirst() {
        val activity = open("token")
        val pager = activity.binding.viewPager
        assertEquals(5, pager.adapter!!.count)
        assertEquals(MainActivity.DEFAULT_INDEX, pager.currentItem)
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
        // position 0 here is the first tab.
        val first = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")
        assertTrue(first is HomeFragment)
        assertEquals(5, activity.binding.linearTabView.childCount)
    }

    @Test
    fun withoutAStoredSessionTheSignInOpensInstead() {
        val activity = open(null)
        // The intent the activity last passed to startActivity, as the shadow records it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, next.component?.className)
        assertEquals("LogOut", next.getStringExtra("auth_activity_key_entry_point"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBankLinkOpensItsScreen() {
        // buildActivity does not create the activity yet, so the token written next is still
        // stored before onCreate runs in setup().
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("auth", true))
        app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE).edit().putString("AUTH_TOKEN", "token").commit()
        val activity = controller.setup().get()
        // Delivers the link to the already running activity through onNewIntent, not through a new
        // launch.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://mobilebank.example/moneysend")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is InputCardFragment })
    }
}
