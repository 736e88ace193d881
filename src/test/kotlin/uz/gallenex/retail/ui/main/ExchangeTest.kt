/*
 * Drives the home page's exchange button against a local bank server that holds one sum card and
 * one USD wallet. openAndType signs in, starts MainActivity and opens the conversion fragment. It
 * feeds the card sheet the card and the wallet fetched from the repository, picks the first
 * currency and types an amount. Each test then presses convert. The first test checks the shown
 * names, balances, rate and result, plus the server's new balances. The second checks the refusal
 * dialog and that no balance changed. Every step waits on idle(), which drains the main looper for
 * a fixed span.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.seedUsdWallet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthResponse
import uz.myid.android.sdk.AccountToSummaryMapper
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.CardInfoMapper
import uz.myid.android.sdk.CardMapper2
import uz.myid.android.sdk.CardSelectDialog
import uz.myid.android.sdk.ChequeDialogFragment
import uz.myid.android.sdk.CardWalletMapper
import uz.myid.android.sdk.WalletMapper
import uz.myid.android.sdk.CrossConversionFragment
import uz.myid.android.sdk.DialogState

/** The home tab's exchange button: the conversion screen between the user's sum card and their USD wallet. */
@RunWith(RobolectricTestRunner::class)
class ExchangeTest {
    /**
     * These seeded balances, 1,250,000 sums on the card and 100 USD in the wallet, are the
     * starting points for both tests' expected balances.
     */
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        seedUsdWallet(PHONE, 100.0)
    }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
        // DialogState.isShowing is a static flag that outlives the test instance, so it is cleared
        // here so the next test starts with it false.
        DialogState.isShowing = false
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Signs in, opens the exchange from the home tab, picks the card and the USD wallet and types [amount] sums. */
    private fun openAndType(amount: String): Pair<CrossConversionFragment, View> {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        // The sign-in stores the token and the role that it carries, as the app's repository does
        val preferences = app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE)
        AuthRepositoryImpl(AnalyticsManager(), graph.retrofit.create(ApiService::class.java), graph.authManager, preferences, graph.session)
            .saveAuthToken(AuthResponse(token, 0, null))
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The wait is longer here than in the other steps so that the home page's first loads have
        // finished before its button is looked up.
        idle(4000)

        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        home.findViewById<View>(R.id.exchangeButton)!!.performClick()
        idle(1000)
        // single() makes the test fail unless exactly one conversion fragment was added.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<CrossConversionFragment>().single()
        val view = screen.requireView()
        // Each side's block opens the card sheet; the sum card goes to the sender, the USD wallet to the receiver
        val mapper = CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper())
        val repository = AppGraph.get(app).mainRepository
        view.findViewById<View>(R.id.containerSender)!!.performClick()
        idle(500)
        // The row tap is skipped: the open sheet's onCardSelected gets the repository's only card,
        // mapped the same way the sheet's rows are built. single() fails the test if the sheet or
        // the card is not exactly one.
        screen.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
            .onCardSelected(mapper.mapCard(runBlocking { repository.getCards().getOrThrow() }.single()))
        idle(1000)
        view.findViewById<View>(R.id.containerReceiver)!!.performClick()
        idle(500)
        // If the wallet call did not succeed, this cast throws and the test fails before any
        // selection.
        val wallets = runBlocking { repository.getWallets() } as ApiSuccess2
        screen.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
            .onWalletSelected(mapper.mapWallet(wallets.data.data.single()))
        idle(1000)
        // The amount is typed in the sender's currency, chosen from the currency list
        view.findViewById<View>(R.id.layoutChooseMoney)!!.performClick()
        idle(300)
        val dropdown = view.findViewById<android.widget.AutoCompleteTextView>(R.id.currencyDropdown)!!
        // The adapter builds a fresh view for position 0, and clicking it selects that first
        // currency.
        dropdown.adapter.getView(0, null, view as android.view.ViewGroup).performClick()
        idle(300)
        view.findViewById<android.widget.EditText>(R.id.etAmount)!!.setText(amount)
        idle(1000)
        return screen to view
    }

    @Test
    fun theExchangeButtonConvertsSumsFromTheCardToTheUsdWallet() {
        val (screen, view) = openAndType("125000")
        fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("Uzcard", "1 250 000.00 UZS"), listOf(text(R.id.tvSenderName), text(R.id.tvSenderBalance)))
        assertEquals(listOf("Account 20208840000000000001", "100.00 USD"), listOf(text(R.id.tvReceiverName), text(R.id.tvReceiverBalance)))
        // The screen holds the bank's rates list: the dollar at the rate the conversion uses
        val rates = androidx.lifecycle.ViewModelProvider(screen, screen.requireActivity().defaultViewModelProviderFactory)
            .get(uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel::class.java).rates
        assertEquals(listOf("USD" to 12_500f), rates.map { it.baseName to it.rateSell })
        // Worked example: 125,000 sums at a sell rate of 12,500 sums per dollar gives 125,000 /
        // 12,500 = 10, shown as "10.00 USD".
        assertEquals("10.00 USD", text(R.id.tvConvertibleAmount))
        assertTrue(view.findViewById<View>(R.id.btnConvert)!!.isEnabled)
        view.findViewById<View>(R.id.btnConvert)!!.performClick()
        idle(1500)
        // The sums leave the card and the dollars reach the wallet at the bank's rate; the cheque shows
        screen.childFragmentManager.fragments.filterIsInstance<ChequeDialogFragment>().single()
        val user = server.users.getValue(PHONE)
        // The card drops from 1,250,000 to 1,250,000 − 125,000 = 1,125,000, and the wallet rises
        // from 100 to 100 + 10 = 110 dollars.
        assertEquals(1_125_000.0, user.cards.single().balance, 0.001)
        assertEquals(110.0, user.accounts.single().balance, 0.001)
    }

    @Test
    fun aConversionBeyondTheCardsBalanceShowsTheBanksRefusalAndMovesNothing() {
        // An amount of 2,000,000 sums is more than the card's 1,250,000, so the bank must refuse
        // the conversion.
        val (screen, view) = openAndType("2000000")
        view.findViewById<View>(R.id.btnConvert)!!.performClick()
        idle(1500)
        // getLatestDialog returns the most recently shown dialog, and !! fails the test if none
        // was shown after the press.
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals("Insufficient funds", dialog.findViewById<TextView>(R.id.customAlertMessage)!!.text.toString())
        assertTrue(screen.childFragmentManager.fragments.none { it is ChequeDialogFragment })
        val user = server.users.getValue(PHONE)
        // Both balances must still be their seeded values, which proves the refusal moved nothing.
        assertEquals(1_250_000.0, user.cards.single().balance, 0.001)
        assertEquals(100.0, user.accounts.single().balance, 0.001)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
    }
}
