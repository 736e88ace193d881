/*
 * Checks that a signed-in user's home tab lists the cards and homes that the in-process bank
 * server holds for them. Each test gets a started server whose address goes into a system
 * property, then signs in over plain HTTP, seeds a card and two homes, stores the token and builds
 * MainActivity. It then polls the texts on the first pager page, letting the main looper and
 * background work move on, until the expected names appear or the rounds run out.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R

/** The home tab of a signed-in user: their cards and their homes, as the bank keeps them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own started server, which
     * tearDown stops.
     */
    private val server = BankServer().start()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        // This is set while the instance is built, so the address is in place before the activity
        // is created.
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property means a later test can't reach this stopped server through it.
        System.clearProperty("bank.base.url")
    }

    /** The token that the sign-in stores, for a device that the user has confirmed. */
    private fun signIn(): String {
        // The token is read straight from this single answer, which relies on the device being on
        // the user's list.
        server.addUser(PHONE, "Secret12").devices += "device"
        val connection = URL("${server.baseUrl}/api/v3/authenticate").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"username":"$PHONE","password":"Secret12","device_id":"device"}""".toByteArray()) }
        // The token comes from data.id_token. A missing object or field throws here, so a failed
        // sign-in fails the test.
        val answer = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        return answer.getAsJsonObject("data").get("id_token").asString
    }

    /** The texts that the view shows once laid out on a phone's width. */
    private fun texts(view: View): List<String> {
        // The width is exact and the height unspecified, so the view takes the height its content
        // needs. The layout that follows lets views that add children while being laid out show
        // their current rows.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 1080, view.measuredHeight)
        // This is a depth-first walk. A TextView gives its text without being searched further, a
        // group gives its children's texts in child order, and any other view gives nothing.
        fun walk(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(view)
    }

    @Test
    fun homeShowsTheUsersCardsAndHomes() {
        val token = signIn()
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        server.addHome(PHONE, "Dacha")
        server.addHome(PHONE, "Flat")
        // The token is stored before the activity is built, so it is in place when the activity
        // starts.
        storeSignIn(app, token)

        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // This is the tag a FragmentPagerAdapter gives the fragment at position 0. The !! fails
        // the test if that page has no fragment.
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        var shown = texts(home)
        // The loop runs up to 300 rounds of idling the main looper and sleeping 10 ms, so it waits
        // at least about three seconds. It stops early once a home and the card are both shown.
        for (i in 0 until 300) {
            if ("Flat" in shown && "Uzcard" in shown) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            shown = texts(home)
        }

        // The shown list is the failure message. The next check compares digits only, so grouping
        // and the decimal point don't matter: a text "1 250 000.00 UZS" reduces to 125000000.
        assertTrue(shown.toString(), shown.containsAll(listOf("Uzcard", "Dacha", "Flat")))
        // The bank sends the balance in tiyin; it is shown in sum, grouped by thousands
        assertTrue(shown.toString(), shown.any { it.endsWith(" UZS") && it.filter(Char::isDigit) == "125000000" })
    }

    private companion object {
        const val PHONE = "998901234567"
    }
}
