/*
 * Runs the app's UPT money-transfer flow end to end under Robolectric against a local BankServer.
 * It signs in through the real auth API, opens the international services screen from the main
 * activity's pager, then drives each screen by feeding intents straight into its store rather than
 * tapping views. Screens are found by walking every nested fragment manager, and stores held
 * behind Kotlin delegates are read by reflection. After each step, idle advances the main looper
 * while real time passes, so asynchronous work can finish before the next assertion or action.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
import uz.gallenex.feature.international.transactions.data.model.merchant.UptMerchantItem
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.ErrorBottomSheetAction
import uz.myid.android.sdk.ScreenAction
import uz.myid.android.sdk.SendingCountryFragment
import uz.myid.android.sdk.SendingCountryIntent
import uz.myid.android.sdk.StoreLazyDelegate
import uz.myid.android.sdk.UiStore
import uz.myid.android.sdk.UptInputAction
import uz.myid.android.sdk.UptSendingConfirmFragment
import uz.myid.android.sdk.UptSendingConfirmIntent
import uz.myid.android.sdk.UptSendingConfirmStore
import uz.myid.android.sdk.UptSendingInputFragment
import uz.myid.android.sdk.UptSendingInputStore
import uz.myid.android.sdk.UptSendingOtpFragment
import uz.myid.android.sdk.UptSendingRecipientFragment
import uz.myid.android.sdk.ViewEventSignal

/** The UPT sending confirmation's error sheet, from the services tab. */
@RunWith(RobolectricTestRunner::class)
class UptConfirmationTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly started server with
     * the user already registered.
     */
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Set when the instance is built, before the test body runs, so anything created during the
     * test that reads bank.base.url gets this server's address.
     */
    init {
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        // Stopping the server and clearing the property leaves no stale address for a later test.
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /**
     * Repeats until the given wall-clock time has passed. Each round advances the paused main
     * looper by 10 ms and then sleeps 10 ms, so idle(1000) runs about 50 rounds.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first: each fragment comes before its children. This order decides which match find
     * returns.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Returns the last match in that order, or null when there is none.
     */
    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = all(fm).filterIsInstance<T>().lastOrNull()

    /** The store behind a screen's `by` delegate named [name]. */
    private fun Fragment.delegated(name: String): Any {
        // A `by` property keeps its delegate in a field named name$delegate. The search climbs
        // superclasses because the field may be declared in a parent, and firstNotNullOf throws if
        // no class has it.
        val field = generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { type ->
            type.declaredFields.firstOrNull { it.name == "$name\$delegate" }
        }.apply { isAccessible = true }
        return (field.get(this) as StoreLazyDelegate<*>).get()
    }

    /** A refused request (the card can no longer pay) shows its message in the sheet; after a top-up, trying again sends the code. */
    @Test
    fun uptConfirmationRefusedThenTriedAgain() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        // Sign-in takes two calls. The first, without a code, returns a hash. The second sends the
        // SMS code the server recorded for PHONE together with that hash, and returns the token.
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        storeSignIn(app, token)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("auth", true)).setup().get()
        val fm = activity.supportFragmentManager
        idle(1000)
        // Position 4 of the pager is the services tab. Its fragment carries the tag that
        // FragmentPagerAdapter builds from the pager id and the position.
        activity.binding.viewPager.currentItem = 4
        idle(1000)
        fm.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!.requireView().findViewById<android.view.View>(R.id.serviceInternational)!!.performClick()
        idle(1500)
        // Matched by simple name because the class is not referenced here.
        val screen = all(fm).last { it.javaClass.simpleName == "InternationalTransactionsFragment" }
        val tiles = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }.get(screen) as StoreLazyDelegate<*>
        (tiles.get() as UiStore).accept(ViewEventSignal.MerchantSelected(UptMerchantItem))
        idle(1500)
        (tiles.get() as UiStore).accept(ViewEventSignal.OpenUptSending)
        idle(2000)

        // The country must be selected and the list given time to load before a receipt method is
        // picked. first throws if "Russia" is missing, and single throws unless there is exactly
        // one input.
        val countries = find<SendingCountryFragment>(fm)!!.viewModel.get()
        countries.accept(SendingCountryIntent.CountryClick)
        countries.accept(SendingCountryIntent.CountrySelected(countries.stateFlow.value.countryListModel!!.list.first { it.name == "Russia" }))
        idle(1500)
        countries.accept(SendingCountryIntent.ReceiptMethodClick)
        countries.accept(SendingCountryIntent.ReceiptMethodSelected(countries.stateFlow.value.receiptMethodList!!.list.first()))
        countries.accept(SendingCountryIntent.InputChanged(countries.stateFlow.value.inputs.single(), "4169585312345678"))
        countries.accept(SendingCountryIntent.Continue)
        idle(2000)
        val input = find<UptSendingInputFragment>(fm)!!.delegated("viewModel") as UptSendingInputStore
        input.accept(UptInputAction.AmountInput("100"))
        idle(2000)
        input.accept(UptInputAction.Submit)
        idle(2000)
        val recipient = find<UptSendingRecipientFragment>(fm)!!.store
        recipient.accept(ScreenAction.ValueAction("Petrov"))
        recipient.accept(ScreenAction.TextAction("Ivan"))
        recipient.accept(ScreenAction.ConfirmAction)
        idle(2000)
        val confirm = find<UptSendingConfirmFragment>(fm)!!.delegated("stateHolder") as UptSendingConfirmStore
        // The card is spent elsewhere before the transfer is confirmed
        card.balance = 1_000.0
        // Confirm resends the args already held in the store's state.
        confirm.accept(UptSendingConfirmIntent.Confirm(confirm.state.value.args))
        idle(2000)

        // The refusal must surface as the sheet's error and must not open the OTP screen.
        assertEquals("Not enough money on the card", confirm.state.value.error)
        assertEquals(null, find<UptSendingOtpFragment>(fm))
        // The balance is restored first, so the retried request succeeds and the OTP screen opens.
        card.balance = 5_000_000.0
        confirm.accept(ErrorBottomSheetAction.OnRetryAction)
        idle(2000)
        assertEquals(null, confirm.state.value.error)
        assertEquals(true, find<UptSendingOtpFragment>(fm) != null)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
