/*
 * Exercises the cards screens end to end against a local BankServer seeded with one user, two
 * cards of 1,250,000 and 430,500, and one UZS account of 3,000,000. mainScreen signs in through
 * the auth API, stores the token and starts MainActivity, optionally with a shortcut action.
 * cardsTab taps the home page's card and moves the cards pager to page 1, and page, addCardForm
 * and cardSettings reach the deeper screens from there. Some tests add cards, accounts or
 * operations to the server before calling mainScreen so that they are there when the app loads.
 * Results are read both from the views and from the server's user record.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import java.time.Duration
import java.time.LocalDateTime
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
import org.robolectric.shadows.ShadowDialog
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AddCardFragment
import uz.myid.android.sdk.AnorActivity
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.AccountToSummaryMapper
import uz.myid.android.sdk.BalanceDetailsDialog
import uz.myid.android.sdk.CardAdapter
import uz.myid.android.sdk.CardInfo
import uz.myid.android.sdk.CardInfoMapper
import uz.myid.android.sdk.CardMapper2
import uz.myid.android.sdk.CardSelectDialog
import uz.myid.android.sdk.CardToCardFragment
import uz.myid.android.sdk.CardWalletMapper
import uz.myid.android.sdk.CardDetailsFragment
import uz.myid.android.sdk.CardInfoFragment
import uz.myid.android.sdk.CardRequisiteFragment2
import uz.myid.android.sdk.CardSettingsBottomSheet
import uz.myid.android.sdk.CardsFragment
import uz.myid.android.sdk.ChequeMonitoringFragment
import uz.myid.android.sdk.ClickDebounce
import uz.myid.android.sdk.ClickGuard
import uz.myid.android.sdk.InfoDialog
import uz.myid.android.sdk.PinCodeDialog
import uz.myid.android.sdk.TransferCardToCardFragment
import uz.myid.android.sdk.WalletCreatedDialog
import uz.myid.android.sdk.WalletMapper

/** The cards part's jobs from the running main screen: adding a card from the cards tab, a card's information after its PIN and its requisites, deleting a card, opening a wallet, and an operation's cheque from the card page. */
@RunWith(RobolectricTestRunner::class)
class CardsTest {
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        addCard(PHONE, "Humo", "9860123412345678", "HUMO", 430_500.0)
        addAccount(PHONE, "20206000900123456001", "UZS", 3_000_000.0)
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
     * idleFor advances the paused looper's clock by 10 ms per pass so delayed posts come due, and
     * the sleep gives server calls on other threads time to finish.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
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

    /**
     * Returns the first EditText in a depth-first walk, or null if there is none; it finds a
     * dialog's input without knowing its id.
     */
    private fun editText(v: View): EditText? =
        v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    /** Signs in as a client and opens the main screen (through the home-screen shortcut [action], when one is given). */
    private fun mainScreen(action: String? = null): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        storeSignIn(app, token)
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true).setAction(action)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle(1000) }
    }

    /** The cards screen's card page, opened by a card tapped on the home tab (the transfers flow is tab 1), once its cards are loaded. */
    private fun cardsTab(activity: MainActivity): CardsFragment {
        // The home page is pager page 0, and its clickArea tap adds the CardsFragment that is then
        // found by tag.
        activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
            .findViewById<View>(R.id.clickArea)!!.performClick()
        idle(500)
        val tab = activity.supportFragmentManager.findFragmentByTag("CardsFragment") as CardsFragment
        // Page 1 is the card page, and the 1.5-second idle gives its cards time to load before
        // callers read them.
        tab.binding.tabs.currentItem = 1
        idle(1500)
        return tab
    }

    /**
     * The !! throws when the page fragment has not been created, which a pager does only around
     * its current page.
     */
    private fun page(tab: CardsFragment, index: Int) = tab.childFragmentManager.findFragmentByTag("android:switcher:${R.id.tabs}:$index")!!.requireView()

    private fun addCardForm(activity: MainActivity, number: String): AddCardFragment {
        // The add button is on page 1, but the form fragment is added to the activity rather than
        // to the cards screen.
        page(cardsTab(activity), 1).findViewById<View>(R.id.linear_add_card)!!.performClick()
        idle(500)
        val form = activity.supportFragmentManager.fragments.filterIsInstance<AddCardFragment>().single()
        form.binding.etCardNumber.setText(number)
        form.binding.editTextCardExpiry.setText("12/29")
        form.binding.etOwner.setText("My Humo")
        // idle(100) lets the fields' updates run before the register tap. The form is returned so
        // that tests can inspect it after the request.
        idle(100)
        form.binding.rvBtnRegister.performClick()
        idle(1000)
        return form
    }

    @Test
    fun aCardIsAddedWithItsSmsCodeAndShowsInTheCardsTab() {
        val activity = mainScreen()
        addCardForm(activity, "9860 1234 5678 9015")
        // The code prompt is an AlertDialog: the code the server recorded is typed into its first
        // EditText and confirmed with the positive button.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(server.sms.getValue(PHONE))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1000)

        assertEquals(3, server.users.getValue(PHONE).cards.size)
        // A second MainActivity loads the list again from the server, showing 3 cards with the new
        // one last under the name typed into etOwner.
        val again = mainScreen()
        val tab = cardsTab(again)
        assertEquals("3", tab.binding.cardCount.text.toString())
        assertEquals(listOf("Uzcard", "Humo", "My Humo"), texts(page(tab, 0), R.id.card_name))
    }

    @Test
    fun aCardNumberThatFailsItsCheckIsRefused() {
        val activity = mainScreen()
        // This number differs from the one accepted in the previous test only in its last digit.
        // The refusal shows up as AnorActivity being started, and the server still holds 2 cards.
        val form = addCardForm(activity, "9860 1234 5678 9016")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AnorActivity::class.java.name, next.component?.className)
        assertEquals(2, server.users.getValue(PHONE).cards.size)
        // A number short of 16 digits is not sent: the screen keeps its register button off.
        form.binding.etCardNumber.setText("9860 1234 5678")
        idle(100)
        assertFalse(form.binding.rvBtnRegister.isEnabled)
    }

    @Test
    fun aCardsInformationShowsAfterThePinAndItsNumberCopies() {
        // commit() writes synchronously, so the PIN and the disabled fingerprint flag are stored
        // before mainScreen runs, and the requisites tap must then bring up a PinCodeDialog.
        AppGraph.get(app).preferences.edit().putString("encrypted_pin", "1234").putBoolean("pref_user_fingerprint", false).commit()
        val activity = mainScreen()
        val tab = cardsTab(activity)
        // The page's horizontal card list has no selection gesture in this build: the card is chosen as a tap on a card sets it.
        val details = tab.childFragmentManager.findFragmentByTag("android:switcher:${R.id.tabs}:1") as CardDetailsFragment
        details.mainViewModel.selectedCardLiveData.value = details.cardsBigViewModel.state.value.cards.first()
        idle(500)
        page(tab, 1).findViewById<View>(R.id.linear_requisites)!!.performClick()
        idle(500)
        val pin = activity.supportFragmentManager.fragments.filterIsInstance<PinCodeDialog>().single().requireView()
        // The four views text1 to text4 are tapped in order, and the info screen that follows must
        // show that the entry was accepted.
        listOf(R.id.text1, R.id.text2, R.id.text3, R.id.text4).forEach { pin.findViewById<View>(it)!!.performClick() }
        idle(1000)
        val info = activity.supportFragmentManager.fragments.filterIsInstance<CardInfoFragment>().single().requireView()
        assertEquals(PHONE, info.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        // The shown number keeps the first six and last four digits and masks the rest in groups
        // of four, so 8600123412341234 becomes 8600 12** **** 1234.
        assertEquals("8600 12** **** 1234", info.findViewById<TextView>(R.id.tv_card_number)!!.text.toString())
        assertEquals("2912", info.findViewById<TextView>(R.id.tv_expiry_date)!!.text.toString())
        // Only the CVV's length, three characters, is checked.
        assertEquals(3, info.findViewById<TextView>(R.id.tv_cvv)!!.text.length)
        // The card number's row copies it
        info.findViewById<View>(R.id.container_card_number)!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals("8600 12** **** 1234", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The cards tab's list page, the options of the card named [name]: its settings sheet. */
    private fun cardSettings(activity: MainActivity, name: String): CardSettingsBottomSheet {
        val tab = cardsTab(activity)
        // Only rows the list has laid out are searched; first throws if no row shows exactly
        // [name] in its card_name views.
        val list = page(tab, 0).findViewById<RecyclerView>(R.id.cards_list)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it, R.id.card_name) == listOf(name) }
            .findViewById<View>(R.id.card_options)!!.performClick()
        idle(500)
        // The sheet is a child of the cards screen, under the tag card_settings.
        return tab.childFragmentManager.findFragmentByTag("card_settings") as CardSettingsBottomSheet
    }

    @Test
    fun aCardsRequisitesOpenFromItsSettingsAndTheAccountCopies() {
        // The extra card is added before mainScreen, so the app loads it together with the seeded
        // cards.
        server.addCard(PHONE, "Master", "5555361234567897", "MASTER_CARD", 100_000.0)
        val activity = mainScreen()
        // The settings sheet's requisites row
        cardSettings(activity, "Master").binding.linearRequisite.performClick()
        idle(1500)
        val requisites = activity.supportFragmentManager.fragments.filterIsInstance<CardRequisiteFragment2>().single().requireView()
        // The list is laid out by hand so that it creates its rows, and only the first three
        // values are compared, in row order.
        val rows = requisites.findViewById<RecyclerView>(R.id.rv_info)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertEquals(listOf(PHONE, "00001", "GALLENEX"), texts(rows, R.id.tv_requisite_value).take(3))
        // The account row is found by its label text rather than its position.
        val account = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { texts(it, R.id.tv_requisite_label) == listOf(app.getString(R.string.account)) }
        // The account's row copies it
        account.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals(texts(account, R.id.tv_requisite_value).single(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith("22618"))
    }

    @Test
    fun humoPaysGoButtonPaysWithTheStoredPin() {
        val activity = mainScreen(uz.myid.android.sdk.AppConstants.SHORTCUT_HUMO_PAY)
        val pay = activity.supportFragmentManager.fragments.filterIsInstance<uz.myid.android.sdk.HumoPayFragment>().single()
        // apply() updates the in-memory preferences at once, so the stored PIN is readable before
        // Go is tapped.
        pay.viewModel.sharedPreferences.edit().putString("encrypted_pin_for_humopay", "1234").apply()
        pay.binding.rvBtnGo.performClick()
        idle(500)
        // The pin stays, and the payment first asks to make the app the phone's default for contactless payments
        assertEquals("1234", pay.viewModel.sharedPreferences.getString("encrypted_pin_for_humopay", null))
        assertEquals(android.nfc.cardemulation.CardEmulation.ACTION_CHANGE_DEFAULT, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun aTkbVisaCardShowsItsBanksLogoOnTheCardPage() {
        server.addCard(PHONE, "Visa", "4000123412341234", "TKB_VISA", 100_000.0)
        val tab = cardsTab(mainScreen())
        val adapter = (tab.childFragmentManager.findFragmentByTag("android:switcher:${R.id.tabs}:1") as CardDetailsFragment).cardAdapter
        val position = adapter.currentList.indexOfFirst { it.cardBrand == "TKB_VISA" }
        // The holder is created and bound directly rather than laid out; the page view serves only
        // as the parent the adapter inflates into.
        val holder = adapter.createViewHolder(page(tab, 1) as ViewGroup, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        // The cast expects this row to use ItemHomeCardViewHolder, and a null drawable means no
        // logo was set.
        assertNotNull((holder as CardAdapter.ItemHomeCardViewHolder).itemHomeCardBinding.logoImage.drawable)
    }

    /** The card page's transfer button opens the card-to-card screen from that card; a card picked there is paid from it. */
    @Test
    fun aTransferFromTheCardPageKeepsItsCardAsTheSender() {
        val activity = mainScreen()
        val tab = cardsTab(activity)
        val details = tab.childFragmentManager.findFragmentByTag("android:switcher:${R.id.tabs}:1") as CardDetailsFragment
        // single() requires exactly one card of this brand, and setting selectedCardLiveData makes
        // it the page's current card before the transfer tap.
        val humo = details.cardsBigViewModel.state.value.cards.single { it.cardBrand == "HUMO" }
        details.mainViewModel.selectedCardLiveData.value = humo
        idle(500)
        page(tab, 1).findViewById<View>(R.id.linear_transfer)!!.performClick()
        idle(1000)
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<CardToCardFragment>().single()
        screen.requireView().findViewById<View>(R.id.button_my_cards)!!.performClick()
        idle(500)
        // The mapper turns a card from the repository into the model that onCardSelected takes,
        // and the dialog's callback is then called directly instead of a row being tapped.
        val mapper = CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper())
        val cards = runBlocking { AppGraph.get(app).mainRepository.getCards().getOrThrow() }
        screen.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
            .onCardSelected(mapper.mapCard(cards.single { it.cardBrand == "UZCARD" }))
        idle(1500)
        val form = activity.supportFragmentManager.fragments.filterIsInstance<TransferCardToCardFragment>().single()
        val sender = form.requireArguments().getParcelable<android.os.Parcelable>("uz.gallenex.retail.ui.main.fragments.p2p.sub.sender")
        // The sender argument, read under its full key, must still be the card chosen on the card
        // page, compared by token.
        assertEquals(humo.token, (sender as CardInfo).token)
    }

    @Test
    fun aCardIsDeletedFromItsSettings() {
        val activity = mainScreen()
        // The settings sheet's delete row: the bank is asked to delete the chosen card
        cardSettings(activity, "Uzcard").binding.linearDelete.performClick()
        idle(1500)
        // Only the second seeded card remains, checked by name.
        assertEquals(listOf("Humo"), server.users.getValue(PHONE).cards.map { it.name })
    }

    @Test
    fun theTotalBalancesDetailsListTheCardsAndWalletsWithTheirBalances() {
        val activity = mainScreen()
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!
        // The home's total balance: the sum of the cards
        val total = home.requireView().findViewById<TextView>(R.id.textViewBalance)!!
        // 1,250,000 plus 430,500 gives 1,680,500, shown with spaces between digit groups and two
        // decimals; the 3,000,000 account is not included in the total.
        assertEquals("1 680 500.00", total.text.toString())
        total.performClick()
        idle(1000)
        val details = home.childFragmentManager.fragments.filterIsInstance<BalanceDetailsDialog>().single().requireView()
        val cards = details.findViewById<ViewGroup>(R.id.rv_cards)!!
        assertEquals(listOf("Uzcard", "Humo"), texts(cards, R.id.textViewCardName))
        assertEquals(listOf("1 250 000.00 UZS", "430 500.00 UZS"), texts(cards, R.id.textViewBalance))
        // The account's balance is listed separately, in rv_transactions.
        assertEquals(listOf("3 000 000.00 UZS"), texts(details.findViewById(R.id.rv_transactions)!!, R.id.textViewBalance))
        // Its switch hides the amounts
        details.findViewById<View>(R.id.text1)!!.performClick()
        idle(500)
        assertEquals(listOf("******", "******"), texts(cards, R.id.textViewBalance))
    }

    @Test
    fun aWalletOpensInTheChosenCurrencyFromTheExchangeTile() {
        val activity = mainScreen()
        // The services tab's exchange tile: the client has no USD wallet, so a dialog offers to open one
        activity.binding.viewPager.currentItem = 4
        idle(1000)
        activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!.requireView()
            .findViewById<View>(R.id.serviceExchange)!!.performClick()
        idle(500)
        val offer = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().single()
        assertEquals(app.getString(R.string.you_dont_have_currency_wallet), offer.binding.textTitle.text.toString())
        offer.binding.buttonOk.performClick()
        idle(500)
        val form = activity.supportFragmentManager.fragments.filterIsInstance<AddWalletFragment>().single()
        form.binding.currencyGroup.check(R.id.radioUsd)
        form.binding.rvBtnContinue.performClick()
        idle(1000)
        // The new USD account is listed after the seeded UZS account.
        assertEquals(listOf("UZS", "USD"), server.users.getValue(PHONE).accounts.map { it.currency })
        // WalletCreatedDialog is a child of the form, under the tag dialog.
        assertTrue(form.childFragmentManager.findFragmentByTag("dialog") is WalletCreatedDialog)
    }

    @Test
    fun aTransactionRowOfTheCardPageOpensItsCheque() {
        val card = server.users.getValue(PHONE).cards.first()
        // The operation is -1,500,000 on the first card, dated one hour before now. The cheque
        // expects 15 000.00, so the amount the server stores is shown divided by 100.
        server.addOperation(PHONE, card, -1_500_000, "Korzinka", LocalDateTime.now().minusHours(1))
        val activity = mainScreen()
        val tab = cardsTab(activity)
        val details = tab.childFragmentManager.findFragmentByTag("android:switcher:${R.id.tabs}:1") as CardDetailsFragment
        details.mainViewModel.selectedCardLiveData.value = details.cardsBigViewModel.state.value.cards.first()
        idle(1500)
        // The page's list lays out its rows
        val rows = details.binding3.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(R.id.textViewAmount) != null }.performClick()
        idle(500)
        val cheque = activity.supportFragmentManager.fragments.filterIsInstance<ChequeMonitoringFragment>().single()
        // The cheque receives the Transaction as a Serializable under the key item, and its
        // merchant must be the one given to the operation.
        val transaction = cheque.requireArguments().getSerializable("item") as Transaction
        assertEquals("Korzinka", transaction.merchant)
        assertTrue(cheque.binding.amountText.text.toString(), cheque.binding.amountText.text.endsWith("15 000.00 UZS"))
    }

    @Test
    fun theCardPagesTransactionsLoadEachOnceAcrossPages() {
        val card = server.users.getValue(PHONE).cards.first()
        // Operation number it is it+1 minutes old, so Shop 0 is the newest and Shop 69 the oldest;
        // the expected order 0 to 69 is therefore newest first.
        repeat(70) { server.addOperation(PHONE, card, -100_000, "Shop $it", LocalDateTime.now().minusMinutes(it + 1L)) }
        val activity = mainScreen()
        val details = cardsTab(activity).childFragmentManager.findFragmentByTag("android:switcher:${R.id.tabs}:1") as CardDetailsFragment
        details.mainViewModel.selectedCardLiveData.value = details.cardsBigViewModel.state.value.cards.first()
        idle(1500)
        // Showing the last row asks for the next page, until the bank has no more
        val rows = details.binding3.recyclerView
        // Each pass lays the list out 100,000 pixels tall so that every loaded row is bound,
        // including the last, and then idles 800 ms so the next page can arrive.
        repeat(5) { rows.measure(0, 0); rows.layout(0, 0, 1000, 100_000); idle(800) }
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as PagingDataAdapter<Transaction, *>
        // The snapshot holds everything loaded so far. Keeping only the Shop rows and comparing
        // them with the full expected list fails if any row is missing or loaded twice.
        val shops = adapter.snapshot().items.map { it.merchant }.filter { it.orEmpty().startsWith("Shop") }
        assertEquals((0 until 70).map { "Shop $it" }, shops)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
    }
}
