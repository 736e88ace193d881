/*
 * Drives one end-to-end path against a local BankServer under Robolectric. It signs a user in
 * through the auth API, saves the token, starts MainActivity and moves its pager to page 4. It
 * then taps the deposits service, builds the DepositsActivity that tap started, opens the first
 * product and taps its info button. The check is that the PdfViewerDialog tagged "pdfView"
 * received the universal agreement's URL string as its "url" argument. Each step reads fragments
 * that the previous step attached, so the order matters, and idle runs between steps so the looper
 * and the server calls can finish.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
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
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthResponse
import uz.myid.android.sdk.ClickDebounce
import uz.myid.android.sdk.ClickGuard
import uz.myid.android.sdk.DepositInfoFragment
import uz.myid.android.sdk.PdfViewerDialog

/** The cards part's deposit product page from the running main screen: its info button opens the universal agreement. */
@RunWith(RobolectricTestRunner::class)
class CardsDepositInfoTest {
    /**
     * Each test instance gets its own server with one user, and PHONE and PASSWORD are the
     * credentials the sign-in below sends.
     */
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * This runs at construction, before the test method, so the property already names this
     * instance's server when the test body starts; tearDown clears it.
     */
    init {
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
        // The two click timestamps are static, so without this reset one test's last click time
        // would carry into the next test.
        ClickGuard.lastClickTime = 0L
        ClickDebounce.lastClickTime = 0L
    }

    /**
     * Pumps the paused main looper for roughly millis of wall time, sleeping 10 ms between passes
     * so work on other threads, such as server calls, has time to post its results. idle() runs
     * only tasks that are already due and does not move the looper clock.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theProductPagesInfoButtonOpensTheUniversalAgreement() {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        // Sign-in takes two steps. The first call, with no code or hash, returns a hash. The
        // second sends the code the server recorded in sms for PHONE together with that hash and
        // returns the token; the !! fails the test if none comes back.
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        val preferences = app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE)
        // Saving through the app's own repository puts the token into the ANOR_PREFERENCES file
        // before MainActivity is started with auth=true.
        AuthRepositoryImpl(AnalyticsManager(), graph.retrofit.create(ApiService::class.java), graph.authManager, preferences, graph.session)
            .saveAuthToken(AuthResponse(token, 0, null))
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1000)

        activity.binding.viewPager.currentItem = 4
        idle(1000)
        // The page fragment is found by the tag that FragmentPagerAdapter gives its pages,
        // android:switcher:<pager id>:<position>; the !! fails if page 4 was never created.
        val services = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        services.requireView().findViewById<TextView>(R.id.serviceDeposits)!!.performClick()
        idle(500)
        // Under Robolectric the tap only records the intent, so DepositsActivity is built from
        // that recorded intent by hand.
        val next = shadowOf(activity).nextStartedActivity
        val deposits = Robolectric.buildActivity(DepositsActivity::class.java, next).setup().get()
        idle(1000)
        deposits.findViewById<RecyclerView>(R.id.recyclerProducts)!!.getChildAt(0).performClick()
        idle(1000)
        // single() fails unless exactly one DepositInfoFragment is attached after the product row
        // is tapped.
        val page = deposits.supportFragmentManager.fragments.filterIsInstance<DepositInfoFragment>().single()
        page.requireView().findViewById<View>(R.id.infoButton)!!.performClick()
        idle(500)

        val pdf = deposits.supportFragmentManager.findFragmentByTag("pdfView") as PdfViewerDialog
        assertEquals(deposits.getString(R.string.url_universal_deal), pdf.requireArguments().getString("url"))
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
