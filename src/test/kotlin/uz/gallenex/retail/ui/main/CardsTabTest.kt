/*
 * Checks the cards screen's pages for two seeded users: one with two cards and a wallet account,
 * and one with a single card and no account. signIn gets a token over its own NetworkModule.
 * openCards stores the token, starts MainActivity and taps the home page's card to reach the
 * fragment tagged CardsFragment. Each test then polls for up to five seconds until the page it
 * reads has rows. Page 0 lists the cards and page 2 lists the wallet, both read through their
 * card_name text views.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import java.util.Locale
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
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.CardsFragment
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule

/** The cards screen of a signed-in user: the cards and the wallet that the bank holds for them, opened from a card on the home tab. */
@RunWith(RobolectricTestRunner::class)
class CardsTabTest {
    /**
     * Both users get the password that signIn sends; NEW_PHONE gets one card and no account.
     */
    private val server = BankServer().start().apply {
        addUser(PHONE, "Secret12")
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        addCard(PHONE, "Humo", "9860123412345678", "HUMO", 430_500.0)
        addAccount(PHONE, "20206000900123456001", "UZS", 3_000_000.0)
        addUser(NEW_PHONE, "Secret12")
        addCard(NEW_PHONE, "Uzcard", "8600999912341234", "UZCARD", 100_000.0)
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

    /** The token that the sign-in stores: password, then the code sent to the phone. */
    private fun signIn(phone: String): String = runBlocking {
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val auth = NetworkModule(language, DeviceSession("device", "test"), object : Callback2 {
            override fun onComplete() {}
        }).retrofit.create(AuthApi::class.java)
        fun request(code: String? = null, hash: String? = null) =
            AuthRequestV2(phone, "Secret12", "ANDROID", "device", "2.18.0", "ru", "", code, hash)
        val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
        auth.authenticate(request(server.sms.getValue(phone), hash)).unboxed().getOrThrow().data.token!!
    }

    /**
     * Returns, depth-first and in child order, the texts of every TextView with this id; a
     * matching view that is not a TextView is still searched as a group.
     */
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /** Signs [phone] in, opens MainActivity and taps the home tab's card: the cards screen it opens. */
    private fun openCards(phone: String): CardsFragment {
        storeSignIn(app, signIn(phone))
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // With the transfers tab on, a card tapped on the home tab opens the cards screen
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        // The home page's card view may not exist yet, so the loop pumps the looper for up to 5
        // seconds, and the !! below fails the test if it never appears.
        val homeDeadline = System.currentTimeMillis() + 5_000
        while (home.findViewById<View>(R.id.clickArea) == null && System.currentTimeMillis() < homeDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        home.findViewById<View>(R.id.clickArea)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the tap added no fragment with this tag.
        return activity.supportFragmentManager.findFragmentByTag("CardsFragment") as CardsFragment
    }

    /**
     * Returns null until the page fragment, tagged by its position in the tabs pager, exists and
     * has a view.
     */
    private fun CardsFragment.page(index: Int) = childFragmentManager.findFragmentByTag("android:switcher:${R.id.tabs}:$index")?.view

    @Test
    fun theCardsTabShowsTheUsersCardsAndWallet() {
        val tab = openCards(PHONE)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits until page 0 exists and page 2 shows at least one card_name, for up to 5 seconds;
        // on timeout the asserts still run and fail there.
        while ((tab.page(0) == null || tab.page(2)?.let { texts(it, R.id.card_name) }.isNullOrEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // cardCount counts only the two cards, while the account appears on page 2 as "Account "
        // followed by its number.
        assertEquals("2", tab.binding.cardCount.text.toString())
        assertEquals(listOf("Uzcard", "Humo"), texts(tab.page(0)!!, R.id.card_name))
        assertEquals(listOf("Account 20206000900123456001"), texts(tab.page(2)!!, R.id.card_name))
    }

    @Test
    fun aUserWithoutAWalletSeesTheCard() {
        val tab = openCards(NEW_PHONE)
        val deadline = System.currentTimeMillis() + 5_000
        while (tab.page(0)?.let { texts(it, R.id.card_name) }.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Uzcard"), texts(tab.page(0)!!, R.id.card_name))
    }

    private companion object {
        const val PHONE = "998901234567"
        const val NEW_PHONE = "998907654321"
    }
}
