/*
 * Robolectric test that signs in at a local BankServer over its HTTP API and opens MainActivity on
 * pager page 2. It then polls that page's RecyclerView until the payment category names seeded on
 * the server appear. The server is seeded in its initializer with one user and two recipients in
 * different categories. The sign-in takes two authenticate calls: the first gets a hash, and the
 * second sends that hash with the SMS code the server recorded. Because the list loads over the
 * network, the test alternates sleeping, idling the main looper and scrolling until a 5-second
 * deadline passes.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R

/** The payments tab as the main screen opens it: the bank's payment categories, listed in their order. */
@RunWith(RobolectricTestRunner::class)
class PaymentsTabTest {
    /**
     * Seeds the user that signIn authenticates as and one recipient in each category the test
     * expects.
     */
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addRecipient("Mobile operators", "Beeline", 1_000.0, 5_000_000.0)
        addRecipient("Internet", "Uztelecom", 1_000.0, 10_000_000.0)
    }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /** Signs in at the bank from a new device (the password, then the code sent by SMS) and gives the token. */
    private fun signIn(): String {
        // Posts username, password and device_id. A non-empty extra starts with a comma, so its
        // fields land inside the same JSON object. Returns the response's "data" object.
        fun authenticate(extra: String): JsonObject {
            val connection = URL(server.baseUrl + "/api/v3/authenticate").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use {
                it.write("""{"username":"$PHONE","password":"$PASSWORD","device_id":"device"$extra}""".toByteArray())
            }
            return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("data")
        }
        val hash = authenticate("").get("hash_for_token").asString
        // getValue throws if the server holds no SMS code for PHONE, so this step needs the first
        // call to have run.
        return authenticate(""","hash":"$hash","code":"${server.sms.getValue(PHONE)}"""").get("id_token").asString
    }

    /**
     * Collects the text of every TextView depth-first, in child order, so the result follows the
     * on-screen layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theTabListsTheBanksPaymentCategories() {
        storeSignIn(app, signIn())
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The page is chosen before idling, so the pager creates and attaches fragment 2 in the
        // idle that follows.
        activity.binding.viewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:2")!!
        val list = page.requireView().requireViewById<RecyclerView>(R.id.recyclerView)

        // The categories come over the network: wait for them at the end of the list.
        val categories = listOf("Mobile operators", "Internet")
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 5_000
        while (shown != categories && System.currentTimeMillis() < deadline) {
            // The sleep gives the network work off the main thread time to finish. The idle then
            // runs any callbacks it posted.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            // Scrolls to the last item so the RecyclerView lays out the end of the list, where the
            // categories are expected.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            // Only category names survive the filter. For example, ["Internet", "Mobile
            // operators"] or a repeated name does not equal the expected list, so the loop keeps
            // polling.
            shown = texts(list).filter { it in categories }
        }
        // If the deadline passed first, this reports the last list that was seen.
        assertEquals(categories, shown)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
    }
}
