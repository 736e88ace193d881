/*
 * Starts MainActivity signed in against a fresh BankServer and checks which screen a bank link
 * brings to the top. A link either reaches the running activity as a new ACTION_VIEW intent
 * through the controller, or rides on the start intent as the "url" extra. The tests act on that
 * extra by setting viewModel.oneLinkReceived to true. Each check polls for up to 10 seconds and
 * fails with the top fragment in its message.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.CardsOrderFragment
import uz.myid.android.sdk.ChangePhoneNumberFlowFragment
import uz.myid.android.sdk.ChangePhoneNumberInfoFragment
import uz.myid.android.sdk.DepositsFragment
import uz.myid.android.sdk.QrPaymentFlowFragment
import uz.myid.android.sdk.TakenCreditsFragment

/** Bank links that the main screen's link matcher hands to the handlers of this part. */
@RunWith(RobolectricTestRunner::class)
class BankLinksTest {
    /**
     * A new server per test, with the one user and card that sign-in and the home screen need.
     */
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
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

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Unlike a plain idle(), idleFor advances the looper clock 16 ms per round, so delayed
            // posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    /**
     * Set by start; anAnorCheckLinkOpensTheQrPaymentFlow needs it to deliver a new intent to the
     * running activity.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /**
     * Same two-step sign-in as in the identification tests: a first call for the hash, then the
     * recorded SMS code with it for the token.
     */
    private fun start(link: String? = null): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        storeSignIn(app, token)
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        // A notification's bank link: the link itself comes as the "url" extra.
        if (link != null) intent.setData(Uri.parse("https://mobilebank.example/")).putExtra("url", link)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get().also { idle(1000) }
    }

    /**
     * The newest fragment still attached and not being removed, or null when there is none.
     */
    private fun MainActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isAdded && !it.isRemoving }

    @Test
    fun anAnorCheckLinkOpensTheQrPaymentFlow() {
        val activity = start()
        // A bank link to the cheque check: with the QR payment flow on, the flow opens at its cheque check.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://mobilebank.example/anor_check")))
        val deadline = System.currentTimeMillis() + 10_000
        // Stops as soon as the screen appears or the 10 seconds pass, whichever comes first.
        while (activity.top() !is QrPaymentFlowFragment && System.currentTimeMillis() < deadline) idle(50)
        org.junit.Assert.assertTrue("top: ${activity.top()}", activity.top() is QrPaymentFlowFragment)
    }

    @Test
    fun anOrderCardLinkOpensTheCardOrder() {
        val activity = start("order_card")
        // The main screen turns to a pending link once it shows.
        activity.viewModel.oneLinkReceived.value = true
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.top() !is CardsOrderFragment && System.currentTimeMillis() < deadline) idle(50)
        org.junit.Assert.assertTrue("top: ${activity.top()}", activity.top() is CardsOrderFragment)
    }

    @Test
    fun aChangePhoneLinkOpensTheChangePhoneFlow() {
        val activity = start("change_phone_request")
        activity.viewModel.oneLinkReceived.value = true
        // The flow opens on its first screen, the info screen.
        fun info() = (activity.top() as? ChangePhoneNumberFlowFragment)?.childFragmentManager?.fragments?.lastOrNull() as? ChangePhoneNumberInfoFragment
        val deadline = System.currentTimeMillis() + 10_000
        while (info() == null && System.currentTimeMillis() < deadline) idle(50)
        org.junit.Assert.assertNotNull("top: ${activity.top()}", info())
    }

    @Test
    fun aDepositsLinkOpensTheDeposits() {
        val activity = start("https://deposits")
        activity.viewModel.oneLinkReceived.value = true
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.top() !is DepositsFragment && System.currentTimeMillis() < deadline) idle(50)
        org.junit.Assert.assertTrue("top: ${activity.top()}", activity.top() is DepositsFragment)
    }

    @Test
    fun aDepositsLinkWithAQueryIsNotTheDepositsList() {
        val activity = start("https://deposits?productId=7")
        activity.viewModel.oneLinkReceived.value = true
        // With no screen to wait for, a fixed wait is used, and the only check is that the
        // deposits list is not on top.
        idle(1500)
        org.junit.Assert.assertTrue("top: ${activity.top()}", activity.top() !is DepositsFragment)
    }

    @Test
    fun aLoansLinkOpensTheTakenCredits() {
        val activity = start("https://loans")
        activity.viewModel.oneLinkReceived.value = true
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.top() !is TakenCreditsFragment && System.currentTimeMillis() < deadline) idle(50)
        org.junit.Assert.assertTrue("top: ${activity.top()}", activity.top() is TakenCreditsFragment)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
    }
}
