package uz.gallenex.retail.ui.credit

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import bank.linkCardToCreditProduct
import org.robolectric.shadows.ShadowToast
import uz.gallenex.retail.ui.credit.viewModels.CreditViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.myid.android.sdk.AddCreditCardFragment
import uz.myid.android.sdk.AmountFragment
import uz.myid.android.sdk.RepayOptions
import android.widget.RadioGroup
import uz.myid.android.sdk.OpenOtpDialog
import uz.myid.android.sdk.OtpDialogFragment
import uz.myid.android.sdk.SetUpObserversCoroutine3
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.addClient
import bank.addTakenCredit
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.main.MainActivity
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthResponse
import uz.myid.android.sdk.CreditAmountEstimateFragment
import uz.myid.android.sdk.CreditDetailsFragment
import uz.myid.android.sdk.CreditDialogFragment
import uz.myid.android.sdk.CreditGraphFragment
import uz.myid.android.sdk.RepayCreditFragment
import uz.myid.android.sdk.CreditMicrodebtFormFragment
import uz.myid.android.sdk.CreditResultFragment
import uz.myid.android.sdk.TakenCreditAdapter
import uz.myid.android.sdk.UiUtils
import uz.myid.android.sdk.ZayavkiFragment
import uz.myid.android.sdk.openFragment

/** The services tab's credits tile: CreditsActivity shows the terms of the bank's credit product. */
@RunWith(RobolectricTestRunner::class)
class CreditsTest {
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private lateinit var mainScreen: org.robolectric.android.controller.ActivityController<MainActivity>

    /** Signs in as the app does (the token and its role stored by the repository) and opens the main screen on a tab. */
    private fun mainActivity(tab: Int): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        val preferences = app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE)
        AuthRepositoryImpl(AnalyticsManager(), graph.retrofit.create(ApiService::class.java), graph.authManager, preferences, graph.session)
            .saveAuthToken(AuthResponse(token, 0, null))
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = mainScreen.get()
        idle(1000)
        activity.binding.viewPager.currentItem = tab
        idle(1000)
        return activity
    }

    @Test
    fun theCreditsTileShowsTheTermsOfTheCreditProduct() {
        val activity = mainActivity(4)
        val services = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        services.requireView().findViewById<TextView>(R.id.serviceCredits)!!.performClick()
        idle(500)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CreditsActivity::class.java.name, next.component?.className)
        val credits = Robolectric.buildActivity(CreditsActivity::class.java, next).setup().get()
        idle(1000)
        val items = credits.findViewById<LinearLayout>(R.id.itemsContainer)!!
        val rows = (0 until items.childCount).map {
            val row = items.getChildAt(it)
            row.findViewById<TextView>(R.id.keyText)!!.text.toString() + ": " + row.findViewById<TextView>(R.id.valueText)!!.text
        }
        assertEquals(listOf("Term: 12 months", "Rate: 0%"), rows)
    }

    private lateinit var creditsScreen: org.robolectric.android.controller.ActivityController<CreditsActivity>

    /** The services tab's credits tile, opened as the user taps it: CreditsActivity on the credit product. */
    private fun creditsActivity(): CreditsActivity {
        val activity = mainActivity(4)
        val services = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        services.requireView().findViewById<TextView>(R.id.serviceCredits)!!.performClick()
        idle(500)
        creditsScreen = Robolectric.buildActivity(CreditsActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val credits = creditsScreen.get()
        idle(1000)
        return credits
    }

    @Test
    fun applyingPassesTheChecksAndTheAmountWithinTheRangeOpensTheQuestionnaire() {
        val credits = creditsActivity()
        credits.findViewById<View>(R.id.applyButton)!!.performClick()
        idle(1000)
        val amount = credits.supportFragmentManager.fragments.filterIsInstance<CreditAmountEstimateFragment>().single()
        val field = amount.requireView().findViewById<EditText>(R.id.editTextAmount)!!
        assertEquals("50000000", field.text.toString())

        // Above the product's maximum the field says so and the form stays closed
        field.setText("60000000")
        amount.requireView().findViewById<View>(R.id.increaseButton)!!.performClick()
        idle(300)
        assertNotNull(field.error)
        assertTrue(credits.supportFragmentManager.fragments.none { it is CreditMicrodebtFormFragment })

        field.setText("5000000")
        amount.requireView().findViewById<View>(R.id.increaseButton)!!.performClick()
        idle(1000)
        val form = credits.supportFragmentManager.fragments.filterIsInstance<CreditMicrodebtFormFragment>().single()
        assertEquals(5_000_000.0, form.requireArguments().getDouble("amount"), 0.0)

        // The questionnaire with its required choices empty is refused: it shows its error and is not sent
        form.requireView().findViewById<View>(R.id.submitButton)!!.performClick()
        idle(300)
        assertTrue(form.isError.get())
        assertFalse(form.isSubmitting.get())
    }

    @Test
    fun anOverdueCreditStopsTheApplicationAtTheDebtCheck() {
        server.addTakenCredit(PHONE, 12_000_000, 12, 3, "20206000900123456001")
        val credits = creditsActivity()
        credits.findViewById<View>(R.id.applyButton)!!.performClick()
        idle(1000)
        val fragments = credits.supportFragmentManager.fragments
        assertTrue(fragments.single { it.tag == "dialogUpdate" } is CreditDialogFragment)
        assertTrue(fragments.none { it is CreditAmountEstimateFragment })
        // Turning the phone recreates the screen with the dialog open: made again without its text and listener, it closes
        creditsScreen.recreate()
        idle(1000)
        assertTrue(creditsScreen.get().supportFragmentManager.fragments.none { it is CreditDialogFragment })
    }

    /** The home's taken-credit lists (the credits section's list once it shows the client's credits). */
    private fun takenCreditLists(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.adapter is TakenCreditAdapter -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { takenCreditLists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aClientsTakenCreditShowsOnTheHome() {
        val client = server.addClient(PHONE, "Alisher", "Karimov", "Anvarovich", "31705900123456", "AA1234567", LocalDate.of(1990, 5, 17))
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        server.addTakenCredit(PHONE, 12_000_000, 12, 3, "20206000900123456001")
        val activity = mainActivity(0)
        assertEquals(client.transId, activity.viewModel.sessionData.clientId)
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        assertEquals(1, takenCreditLists(home).single().adapter!!.itemCount)
    }

    /** The bank's credit of the client whose details a test opens. */
    private lateinit var taken: bank.TakenCredit

    /** The user's card in the bank, that the amount page repays from. */
    private lateinit var card: BankServer.Card

    /** A client's taken credit, opened from the home's credits list: its details screen. */
    private fun creditDetails(): Pair<MainActivity, CreditDetailsFragment> {
        server.addClient(PHONE, "Alisher", "Karimov", "Anvarovich", "31705900123456", "AA1234567", LocalDate.of(1990, 5, 17))
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        taken = server.addTakenCredit(PHONE, 12_000_000, 12, 3, "20206000900123456001")
        val activity = mainActivity(0)
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        val list = takenCreditLists(home).single()
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).findViewById<View>(R.id.itemLin)!!.performClick()
        idle(1500)
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<CreditDetailsFragment>().single()
    }

    @Test
    fun aTakenCreditsGraphShowsItsMonthlyPayments() {
        val (activity, details) = creditDetails()
        details.requireView().findViewById<View>(R.id.btnGraph)!!.performClick()
        idle(1000)
        val graph = activity.supportFragmentManager.fragments.filterIsInstance<CreditGraphFragment>().single()
        val view = graph.requireView()
        assertEquals(12, view.findViewById<RecyclerView>(R.id.graphList)!!.adapter!!.itemCount)
        // Nothing is repaid yet: all twelve payments are left
        assertEquals(app.getString(R.string.remaining_n_payments, "12"), view.findViewById<TextView>(R.id.remainingPaymentsText)!!.text.toString())
    }

    @Test
    fun aTakenCreditIsRepaidFromItsAccount() {
        val account = server.addAccount(PHONE, "20206000900123456001", "UZS", 20_000_000.0)
        val (activity, _) = repayFromAccount()
        // The account paid the whole debt, and the screen went back to the credit's details
        assertEquals(8_000_000.0, account.balance, 0.0)
        assertEquals(0L, taken.debt)
        assertTrue(activity.supportFragmentManager.fragments.none { it is RepayCreditFragment })
    }

    @Test
    fun aRepaymentAboveTheAccountsBalanceIsRefused() {
        val account = server.addAccount(PHONE, "20206000900123456001", "UZS", 1_000_000.0)
        val (_, repay) = repayFromAccount()
        // The bank's refusal is shown; nothing is paid and the repayment stays open
        assertEquals("Insufficient funds", ShadowToast.getTextOfLatestToast())
        assertEquals(1_000_000.0, account.balance, 0.0)
        assertEquals(12_000_000L, taken.debt)
        assertTrue(repay.isAdded)
    }

    @Test
    fun theRepaymentsConfirmationClosesWhenThePhoneTurns() {
        val (activity, details) = creditDetails()
        details.requireView().findViewById<View>(R.id.linearRepay)!!.performClick()
        idle(1000)
        activity.supportFragmentManager.fragments.filterIsInstance<RepayCreditFragment>().single().requireView().findViewById<View>(R.id.btnPays)!!.performClick()
        idle(500)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("repay") is DialogFragment)
        // Turning the phone recreates the screen with the confirmation open: made again without its listener, it closes
        mainScreen.recreate()
        idle(1000)
        assertTrue(mainScreen.get().supportFragmentManager.findFragmentByTag("repay") == null)
    }

    @Test
    fun theRepaymentShowsBothOverdueInterestsTogether() {
        val (activity, details) = creditDetails()
        // The stand-in's credits carry no overdue interest: the repayment opens with both, as the details would open it
        val credit = details.requireArguments().getSerializable("credit") as TakenCredit
        openFragment(activity.supportFragmentManager, RepayCreditFragment(credit.copy(saldo31 = "100000", saldo33 = "50000"), "Main", "Main"), true, true)
        idle(1000)
        val repay = activity.supportFragmentManager.fragments.filterIsInstance<RepayCreditFragment>().single()
        assertEquals(UiUtils.formatAmount(150_000.0).toString(), repay.requireView().findViewById<TextView>(R.id.saldo31Text)!!.text.toString())
    }

    /** The credit's repayment from its account, confirmed: the activity and the repayment screen. */
    private fun repayFromAccount(): Pair<MainActivity, RepayCreditFragment> {
        val (activity, details) = creditDetails()
        details.requireView().findViewById<View>(R.id.linearRepay)!!.performClick()
        idle(1000)
        val repay = activity.supportFragmentManager.fragments.filterIsInstance<RepayCreditFragment>().single()
        repay.requireView().findViewById<View>(R.id.btnPays)!!.performClick()
        idle(500)
        val confirm = activity.supportFragmentManager.findFragmentByTag("repay") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.rvBtnConfirm)!!.performClick()
        idle(1500)
        return activity to repay
    }

    /** A credit that the amount page repays (type 35): its repayment, "a part of the credit", the amount and the card. */
    private fun repayFromCard(amount: String): Pair<MainActivity, AmountFragment> {
        server.addClient(PHONE, "Alisher", "Karimov", "Anvarovich", "31705900123456", "AA1234567", LocalDate.of(1990, 5, 17))
        card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        taken = server.addTakenCredit(PHONE, 12_000_000, 12, 3, "20206000900123456001").apply { kredIdCB = "35" }
        val activity = mainActivity(0)
        // No screen of the build opens the repayment of a credit of type 35 (the home opens it in the installment
        // flow, whose repayment action nothing sends): it is put in as the credit details open it
        val credit = activity.viewModel.takenInstallments.value!!.creditList.single()
        openFragment(activity.supportFragmentManager, RepayCreditFragment(credit, "Main", "Main"), true, true)
        idle(1000)
        val repay = activity.supportFragmentManager.fragments.filterIsInstance<RepayCreditFragment>().single()
        repay.requireView().findViewById<View>(R.id.linearRepay)!!.performClick()
        idle(500)
        val options = repay.childFragmentManager.fragments.filterIsInstance<RepayOptions>().single().requireView() as ViewGroup
        (0 until options.childCount).map { options.getChildAt(it) as TextView }
            .single { it.text == app.getString(R.string.repay_part) }.performClick()
        idle(1000)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<AmountFragment>().single()
        page.requireView().findViewById<EditText>(R.id.amountInput)!!.setText(amount)
        page.requireView().findViewById<RadioGroup>(R.id.cardsGroup)!!.getChildAt(0).performClick()
        page.requireView().findViewById<View>(R.id.payButton)!!.performClick()
        idle(1500)
        return activity to page
    }

    @Test
    fun aTakenCreditIsRepaidFromACard() {
        val (activity, _) = repayFromCard("500000")
        // The card paid the amount, the debt fell by it, and the page went back to the repayment
        assertEquals(750_000.0, card.balance, 0.0)
        assertEquals(11_500_000L, taken.debt)
        assertTrue(activity.supportFragmentManager.fragments.none { it is AmountFragment })
    }

    @Test
    fun aRepaymentAboveTheCardsBalanceIsRefused() {
        val (_, page) = repayFromCard("2000000")
        assertEquals("Insufficient funds", ShadowToast.getTextOfLatestToast())
        assertEquals(1_250_000.0, card.balance, 0.0)
        assertEquals(12_000_000L, taken.debt)
        assertTrue(page.isAdded)
    }

    @Test
    fun anApplicationOfTheListOpensItsResult() {
        server.addClient(PHONE, "Alisher", "Karimov", "Anvarovich", "31705900123456", "AA1234567", LocalDate.of(1990, 5, 17))
        server.addTakenCredit(PHONE, 12_000_000, 12, 0, "20206000900123456001")
        val activity = mainActivity(0)
        // No screen of the build opens the applications list: it is put in as its screens open one another
        openFragment(activity.supportFragmentManager, ZayavkiFragment(), true, true)
        idle(1500)
        val zayavki = activity.supportFragmentManager.fragments.filterIsInstance<ZayavkiFragment>().single()
        val list = zayavki.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        idle(500)

        // The granted application opens CreditsActivity on its result
        val credits = Robolectric.buildActivity(CreditsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle(1000)
        val result = credits.supportFragmentManager.fragments.filterIsInstance<CreditResultFragment>().single()
        assertEquals(app.getString(R.string.successful), result.requireView().findViewById<TextView>(R.id.tvStatusTitle)!!.text.toString())
    }

    @Test
    fun aUserWhoIsNoClientGetsNoClientIdAndNoTakenCredits() {
        server.addTakenCredit(PHONE, 12_000_000, 12, 3, "20206000900123456001")
        val activity = mainActivity(0)
        // The bank holds no client data of the user: the account is empty and the user is asked to become a client
        assertEquals("", activity.viewModel.sessionData.clientId)
        assertEquals(0, activity.viewModel.takenCredits.value!!.creditList.size)
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        assertTrue(takenCreditLists(home).isEmpty())
    }

    @Test
    fun aCreditThatLinksACardGoesThroughTheAddCardScreenAndItsCode() {
        server.linkCardToCreditProduct(3, "CreditDbo")
        val credits = creditsActivity()
        credits.findViewById<View>(R.id.applyButton)!!.performClick()
        idle(1000)
        val amount = credits.supportFragmentManager.fragments.filterIsInstance<CreditAmountEstimateFragment>().single()
        amount.requireView().findViewById<EditText>(R.id.editTextAmount)!!.setText("5000000")
        amount.requireView().findViewById<View>(R.id.increaseButton)!!.performClick()
        idle(1000)
        val screen = credits.supportFragmentManager.fragments.filterIsInstance<AddCreditCardFragment>().single()
        assertEquals(5_000_000.0, screen.requireArguments().getDouble("amount"), 0.0)
        assertEquals("CreditDbo", screen.requireArguments().getString("processName"))

        // The screen's card check (its view model's loadCheckCard, which no button calls) sends the card a code by SMS;
        // its code dialog opens as the screen's event handler opens it on OpenOtpDialog (which nothing sends)
        val request = AddCardRequest("8600555566667777", "2912", "")
        screen.addCardRequest = request
        ViewModelProvider(screen)[CreditViewModel::class.java].loadCheckCard(request, "", "")
        idle(1000)
        SetUpObserversCoroutine3(screen, "", "")(OpenOtpDialog)
        idle(500)
        val dialog = credits.supportFragmentManager.findFragmentByTag("otpCard") as OtpDialogFragment
        val field = dialog.requireView().findViewById<EditText>(R.id.codeEditText)!!
        val code = server.sms.getValue(PHONE)

        // A wrong code is refused: the dialog stays, with the bank's answer
        field.setText(if (code == "111111") "222222" else "111111")
        dialog.requireView().findViewById<View>(R.id.submitButton)!!.performClick()
        idle(1000)
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        // The code sent links the card to the user and closes the dialog
        field.setText(code)
        dialog.requireView().findViewById<View>(R.id.submitButton)!!.performClick()
        idle(1000)
        assertFalse(dialog.isAdded)
        assertTrue(server.users.getValue(PHONE).cards.any { it.maskedPan == "860055******7777" })
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
