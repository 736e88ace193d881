/*
 * Checks money moving out of a deposit onto a card, against a local BankServer seeded with a
 * client, one card and one deposit. withdrawal signs in, starts MainActivity, taps the home page's
 * deposit row and then the withdraw button of the DepositsActivity that opens. cardPage and
 * continueWith then pick a card on the sheet, type an amount and reach the SMS code dialog. The
 * tests read the outcome both from the screens and from the server's own user record. Each helper
 * looks up fragments that the step before it attached, so they must run in this order.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import java.time.Duration
import java.time.LocalDate
import bank.addClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.ClickDebounce
import uz.myid.android.sdk.ClickGuard
import uz.myid.android.sdk.DepositWithdrawalFragment
import uz.myid.android.sdk.DepositResultFragment
import uz.myid.android.sdk.OtpDialogFragment2
import uz.myid.android.sdk.CardSelectDialog
import uz.gallenex.legacy.card.presenter.child.UzsCardPage
import uz.myid.android.sdk.TakenDepositAdapter

/** The cards part's deposit withdrawal from the running main screen: a deposit on the home tab, its withdraw, the card, the amount, the SMS code. */
@RunWith(RobolectricTestRunner::class)
class CardsDepositWithdrawalTest {
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addClient(PHONE, "Alisher", "Karimov", "Anvarovich", "31705900123456", "AA1234567", LocalDate.of(1990, 5, 17))
        // The card starts at 1,250,000 and the deposit at 2,000,000; both money tests compare
        // against these values.
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        addDeposit(PHONE, 11, 2_000_000.0)
    }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
        ClickGuard.lastClickTime = 0L
        ClickDebounce.lastClickTime = 0L
    }

    /**
     * Unlike idle(), idleFor advances the paused looper's clock by 10 ms on each pass, so delayed
     * posts also come due. The sleep gives server calls on other threads time to finish.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Returns, depth-first and in child order, every RecyclerView under view; a RecyclerView's own
     * children are not searched.
     */
    private fun recyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs in, opens the main screen, taps the deposit on the home tab and its withdraw in the deposits screen. */
    private fun withdrawal(): DepositWithdrawalFragment {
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
        idle(1500)
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        // The first recycler on the home page whose adapter is a TakenDepositAdapter holds the
        // deposit rows; first throws if there is none.
        val deposits = recyclers(home).first { it.adapter is TakenDepositAdapter }
        // The list is not attached to a window, so it has no child views until it is measured and
        // laid out; the 1000x1000 box leaves room for the first row.
        deposits.measure(0, 0); deposits.layout(0, 0, 1000, 1000)
        deposits.getChildAt(0).findViewById<View>(R.id.layout)!!.performClick()
        idle(500)
        // The tap only records the intent, and the assert checks that it targets DepositsActivity
        // before the activity is built from it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DepositsActivity::class.java.name, next.component?.className)
        val depositsActivity = Robolectric.buildActivity(DepositsActivity::class.java, next).setup().get()
        idle(1000)
        depositsActivity.findViewById<View>(R.id.linearWithdrawDeposit)!!.performClick()
        idle(1000)
        return depositsActivity.supportFragmentManager.fragments.filterIsInstance<DepositWithdrawalFragment>().single()
    }

    /** Opens the sheet with the card icon: its sum page. */
    private fun cardPage(screen: DepositWithdrawalFragment): UzsCardPage {
        screen.requireView().findViewById<View>(R.id.imageViewMenu)!!.performClick()
        idle(500)
        // The sheet is a child of the withdrawal screen and the sum page is a child of the sheet,
        // so each one is looked up in its parent's childFragmentManager.
        val sheet = screen.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
        return sheet.childFragmentManager.fragments.filterIsInstance<UzsCardPage>().single()
    }

    /** Picks the card on the sheet that the card icon opens, types [amount] and continues to the code dialog. */
    private fun continueWith(screen: DepositWithdrawalFragment, amount: String): OtpDialogFragment2 {
        val view = screen.requireView()
        val page = cardPage(screen)
        // The card row is taken from the list shown after the second tab is selected.
        page.binding.tabLayout.getTabAt(1)!!.select()
        idle(500)
        val list = page.binding.recyclerView
        // Exact 1080x1920 specs give the list a real size, so it lays out its rows and
        // getChildAt(0) is the first card row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        idle(500)
        // The amount goes into the withdrawal screen's own field, not the sheet's, and idle(300)
        // lets the field's updates run before Continue is tapped.
        view.findViewById<EditText>(R.id.editTextAmount)!!.setText(amount)
        idle(300)
        view.findViewById<View>(R.id.rvBtnContinue)!!.performClick()
        idle(1000)
        return screen.childFragmentManager.fragments.filterIsInstance<OtpDialogFragment2>().single()
    }

    @Test
    fun aDepositsSumGoesToTheCardAfterTheSmsCode() {
        val screen = withdrawal()
        val dialog = continueWith(screen, "500000")
        dialog.binding.codeEditText.setText(server.sms.getValue(PHONE))
        dialog.binding.submitButton.performClick()
        idle(1500)
        // The result screen is added to the activity's fragment manager, not among the withdrawal
        // screen's children.
        val result = screen.requireActivity().supportFragmentManager.fragments.filterIsInstance<DepositResultFragment>().single()
        assertEquals("Savings", result.binding.tvSender.text.toString())
        val user = server.users.getValue(PHONE)
        // Taking 500,000 out of 2,000,000 leaves sout at 1,500,000, which the server reports with
        // two decimals, and the card goes from 1,250,000 to 1,750,000.
        assertEquals("1500000.00", user.deposits.single().get("sout").asString)
        assertEquals(1_750_000.0, user.cards.single().balance, 0.001)
    }

    @Test
    fun aWrongCodeMovesNothing() {
        val screen = withdrawal()
        val dialog = continueWith(screen, "500000")
        // With any code other than the one recorded in sms, no result screen appears and both
        // balances keep their seeded values.
        dialog.binding.codeEditText.setText("000000")
        dialog.binding.submitButton.performClick()
        idle(1500)
        assertTrue(screen.requireActivity().supportFragmentManager.fragments.none { it is DepositResultFragment })
        val user = server.users.getValue(PHONE)
        assertEquals("2000000.00", user.deposits.single().get("sout").asString)
        assertEquals(1_250_000.0, user.cards.single().balance, 0.001)
    }

    @Test
    fun aWalletGetsItsTabAndTheChosenTabStays() {
        // The account is added before withdrawal signs in, so it is already on the server when the
        // screens load.
        server.addAccount(PHONE, "20208000900000000001", "UZS", 100_000.0)
        val tabs = cardPage(withdrawal()).binding.tabLayout
        assertEquals(tabs.resources.getString(R.string.wallets), tabs.getTabAt(tabs.tabCount - 1)!!.text.toString())
        // The tab stays selected: after selecting tab 1 and idling, selectedTabPosition must still
        // be 1.
        tabs.getTabAt(1)!!.select()
        idle(500)
        assertEquals(1, tabs.selectedTabPosition)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
