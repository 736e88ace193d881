/*
 * Checks the history page, page 3 of MainActivity, against a local bank server. Each test seeds a
 * card, an account and two card operations, signs in and reads the page's list rows and its
 * monthly totals. The first test uses fixed times and checks the order, the texts and the income
 * and expense totals. The second puts one operation 40 days back and one 3 days back, then sets a
 * ten-day period through the filter sheet and its date pickers, and expects only the recent
 * operation to remain. idle() drains the main looper between steps, and texts() flattens a view
 * into its texts.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import java.time.LocalDate
import java.time.LocalDateTime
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

/** The history tab: the signed-in user's operations from the bank, newest first, with the totals. */
@RunWith(RobolectricTestRunner::class)
class HistoryTabTest {
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        System.setProperty("bank.base.url", server.baseUrl)
        // The app graph is made once a process; a test's process begins with none
        AppGraph::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The walk is depth first in child order, so the strings come out in layout order; an EditText
     * counts, since it is a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun signedIn(): MainActivity {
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
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1000)
        return activity
    }

    @Test
    fun theHistoryShowsTheUsersOperationsNewestFirstWithTheTotals() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        // The cards tab, made beside the home page, needs the user's wallet
        server.addAccount(PHONE, "20206000900123456001", "UZS", 100.0)
        // Amounts are seeded in hundredths: −1,250,000 shows as "-12 500.00 UZS" and 30,000,000 as
        // "+300 000.00 UZS".
        server.addOperation(PHONE, card, -1_250_000, "Korzinka", LocalDateTime.of(2026, 12, 1, 10, 15))
        server.addOperation(PHONE, card, 30_000_000, "Salary", LocalDateTime.of(2026, 12, 5, 9, 0))
        val activity = signedIn()

        // FragmentPagerAdapter tags page 3 as "android:switcher:<pager id>:3", which is how it is
        // found once the pager has made it.
        activity.binding.viewPager.currentItem = 3
        idle(2000)
        val page = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:3")!!.requireView()

        val list = page.findViewById<RecyclerView>(R.id.pagination_recycler_view)!!
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        // The later operation comes first, and each row reads as its title, its ISO timestamp and
        // then its signed amount.
        assertEquals(
            listOf(listOf("Salary", "2026-12-05T09:00", "+300 000.00 UZS"), listOf("Korzinka", "2026-12-01T10:15", "-12 500.00 UZS")),
            rows,
        )
        // Each total holds the operations of its own sign: the one income and the one expense.
        assertEquals(listOf("Income", "+300 000.00 UZS"), texts(page.findViewById<View>(R.id.income_monthly_total)!!))
        assertEquals(listOf("Expenses", "-12 500.00 UZS"), texts(page.findViewById<View>(R.id.expense_monthly_total)!!))
    }

    @Test
    fun theFilterSheetsPeriodLeavesOnlyThatPeriodsOperations() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        server.addAccount(PHONE, "20206000900123456001", "UZS", 100.0)
        val today = LocalDate.now()
        // Only the operation 3 days back lies inside the ten-day period set below; the one 40 days
        // back lies outside it.
        server.addOperation(PHONE, card, -1_250_000, "Korzinka", today.minusDays(40).atTime(10, 15))
        server.addOperation(PHONE, card, 30_000_000, "Salary", today.minusDays(3).atTime(9, 0))
        val activity = signedIn()
        activity.binding.viewPager.currentItem = 3
        idle(2000)
        val page = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:3")!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.pagination_recycler_view)!!
        // Before filtering, both operations are listed.
        assertEquals(2, list.childCount)

        // The filter button (its guard lets a tap through half a second after the last one)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The one-second idleFor above moves the looper's simulated clock past the tap guard's
        // half second; it does not sleep.
        page.findViewById<View>(R.id.filter_icon_button)!!.performClick()
        idle(1500)
        // Each dialog fragment is shown under its class name as its tag, and the cast fails if
        // none is there.
        fun shown(name: String) = activity.supportFragmentManager.findFragmentByTag(name) as DialogFragment
        val sheet = shown("uz.myid.android.sdk.TransactionsFragment").requireView()
        // The period: from ten days ago to today, each date picked in its picker
        fun pick(field: Int, date: LocalDate) {
            sheet.findViewById<View>(field)!!.performClick()
            idle(500)
            val picker = shown("uz.myid.android.sdk.DatePickerFragment").requireView()
            // DatePicker months count from zero, so the month value drops by one.
            picker.findViewById<DatePicker>(R.id.datePicker)!!.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            picker.findViewById<View>(R.id.btnSelectDate)!!.performClick()
            idle(500)
        }
        pick(R.id.startDate, today.minusDays(10))
        pick(R.id.endDate, today)
        sheet.findViewById<View>(R.id.monitoring_history_filter_accept)!!.performClick()
        // The list loads again from its first page: the totals shimmer until the bank answers (its answer waits for the looper)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.shimmer_monthly_total)!!.visibility)
        idle(2000)

        // Only each row's first text, its title, is kept for this check.
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
        assertEquals(listOf("Salary"), rows)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
