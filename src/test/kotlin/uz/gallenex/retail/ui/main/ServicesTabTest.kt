/*
 * Runs the main activity under Robolectric against a local bank server and checks the finance tile
 * of the services page. The test seeds two cards for the user and signs in through two
 * authenticate calls: the password first, then the SMS code the server recorded, sent with the
 * hash from the first answer. It stores the token, builds the activity, switches the pager to
 * position 4 and taps the finance view. It then reads the rows of the currency balances fragment.
 * The server's base URL travels through a system property that is set when the test object is made
 * and cleared after each test, when the server also stops.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.CurrencyBalancesFragment

/** The services tab's finance tile: the signed-in user's balances per currency, from the bank. */
@RunWith(RobolectricTestRunner::class)
class ServicesTabTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly started server; the
     * user must exist before the sign-in calls.
     */
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        // Set in the initializer so the property exists before the test body first asks for the
        // app's graph.
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /**
     * Runs the main looper over and over for about [millis] of wall-clock time, sleeping 10 ms
     * between passes. Results that background work posts later still get run, which a single idle
     * pass would miss.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theFinanceTileShowsTheBalancesOfTheUsersCards() {
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        server.addCard(PHONE, "Humo", "9860123412345678", "HUMO", 250_000.5)
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            // Only the hash comes from the first answer; the second call repeats the request with
            // the code the server stored for the phone, and only that answer carries the token.
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        storeSignIn(app, token)
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1000)

        activity.binding.viewPager.currentItem = 4
        idle(1000)
        // Fragments of the pager are tagged android:switcher:<pager id>:<position>, so this finds
        // the page at position 4.
        val services = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        services.requireView().findViewById<TextView>(R.id.finance)!!.performClick()
        idle(2000)

        val balances = activity.supportFragmentManager.fragments.filterIsInstance<CurrencyBalancesFragment>().single()
        val list = balances.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)!!
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        // One row for one currency: 1 250 000 + 250 000.5 = 1 500 000.5, shown with spaces between
        // thousands and two decimals.
        assertEquals(listOf("1 500 000.50 UZS"), rows)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
