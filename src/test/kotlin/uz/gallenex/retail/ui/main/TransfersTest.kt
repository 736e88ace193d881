package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.addAstraSendTransfer
import bank.addHomeTransfer
import bank.addRecentRecipient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import uz.myid.android.sdk.CardsEvent
import uz.myid.android.sdk.CardToCardFragment
import uz.myid.android.sdk.HomeFragment
import uz.myid.android.sdk.MyHomeGroupDetailsFragment
import uz.myid.android.sdk.PaymentsIntent
import uz.myid.android.sdk.VouchersFragment
import uz.myid.android.sdk.AccountToSummaryMapper
import uz.myid.android.sdk.CardInfoMapper
import uz.myid.android.sdk.CardMapper2
import uz.myid.android.sdk.CardSelectDialog
import uz.myid.android.sdk.CardWalletMapper
import uz.myid.android.sdk.WalletMapper
import uz.myid.android.sdk.TransactionsMainFragment
import uz.myid.android.sdk.TransferCardToCardFragment
import uz.myid.android.sdk.TransferRecipientsFragment
import uz.myid.android.sdk.VerificationFragment
import uz.myid.android.sdk.AvailableCountriesFragment
import uz.myid.android.sdk.StoreLazyDelegate
import uz.myid.android.sdk.UiStore
import uz.myid.android.sdk.ViewEventSignal
import uz.gallenex.feature.international.transactions.data.model.merchant.AstraSendMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.MoneySendMerchantItem
import uz.myid.android.sdk.InputCardFragment
import uz.myid.android.sdk.InputAction
import uz.myid.android.sdk.ReceivingConfirmationFragment
import uz.myid.android.sdk.ReceivingInputFragment
import uz.myid.android.sdk.ReceivingInputViewModel
import uz.myid.android.sdk.UsdWalletAction
import uz.myid.android.sdk.MoneySendChequeFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.OtpDialog
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckFragment
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeFragment

/** The transfers tab: card to card, recipients, money send abroad and receiving money. */
@RunWith(RobolectricTestRunner::class)
class TransfersTest {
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

    /** Signs in as the seeded user would (password, then the SMS code), as a client, and opens the transfers tab. */
    private fun transfersTab(): MainActivity = mainScreen(1)

    /** Signs in as the seeded user would (password, then the SMS code), as a client, and opens the main screen's [tab]. */
    private fun mainScreen(tab: Int): MainActivity {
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
        idle(500)
        activity.binding.viewPager.currentItem = tab
        idle(1000)
        return activity
    }

    private fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> find(fm: androidx.fragment.app.FragmentManager): T? = all(fm).filterIsInstance<T>().lastOrNull()

    /** A shown amount without the spaces that split its groups. */
    private fun plain(view: android.widget.TextView) = view.text.toString().filterNot { Character.isSpaceChar(it) }

    /**
     * Job 1: a recent recipient's card from the transfers tab opens the card-to-card form, from the user's card, with the bank's
     * commission; paying asks for the SMS code: a wrong one is refused on the code dialog, the right one gives the cheque and
     * moves the money.
     */
    @Test
    fun cardToCardFormFromTheTransfersTab() {
        val sender = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 50_000_000.0)
        server.addUser(FRIEND, PASSWORD)
        val receiver = server.addCard(FRIEND, "Humo", "9860111122223333", "HUMO", 5_000_000.0)
        server.addRecentRecipient(PHONE, "9860111122223333", "Friend")
        val activity = transfersTab()
        // The row of a recent recipient is tapped: its card number and name go to the tab's store
        val main = find<TransactionsMainFragment>(activity.supportFragmentManager)!!
        main.viewModel.accept(CardsEvent.CardNumberAndFioSubmitted("9860111122223333", "Friend"))
        idle(1500)

        val form = find<TransferCardToCardFragment>(activity.supportFragmentManager)!!
        assertEquals("9860 1111 2222 3333", form.binding.cardNumberView.text.toString())
        assertEquals("Uzcard", form.requireView().findViewById<android.widget.TextView>(R.id.textCardName)!!.text.toString())
        form.binding.editTextAmount.setText("100000")
        idle(1000)
        assertEquals("Commission : 1.0 %", form.binding.textCommission.text.toString())
        assertEquals("1000.00UZS", plain(form.binding.amountText))
        assertEquals("101000.00UZS", plain(form.binding.payButton))

        form.binding.payButton.performClick()
        idle(1500)
        val dialog = find<VerificationFragment>(activity.supportFragmentManager)!!.requireView()
        val code = server.sms.getValue(PHONE)
        dialog.findViewById<android.widget.EditText>(R.id.editTextConfirmCode)!!.setText(if (code == "111111") "222222" else "111111")
        dialog.findViewById<android.view.ViewGroup>(R.id.confirmButton)!!.findViewById<android.view.View>(R.id.loading_button_text)!!.performClick()
        idle(1500)
        assertEquals(android.view.View.VISIBLE, dialog.findViewById<android.view.View>(R.id.textViewError)!!.visibility)
        assertNotNull(find<VerificationFragment>(activity.supportFragmentManager))
        dialog.findViewById<android.widget.EditText>(R.id.editTextConfirmCode)!!.setText(code)
        dialog.findViewById<android.view.ViewGroup>(R.id.confirmButton)!!.findViewById<android.view.View>(R.id.loading_button_text)!!.performClick()
        idle(1500)
        assertNull(find<VerificationFragment>(activity.supportFragmentManager))
        assertNotNull(find<TransferChequeFragment>(activity.supportFragmentManager))
        assertEquals(50_000_000.0 - 101_000.0, sender.balance, 0.001)
        assertEquals(5_000_000.0 + 100_000.0, receiver.balance, 0.001)
    }

    /**
     * Job 2: the transfers tab's recipient search opens the recipients sheet; a recipient picked there opens the card-to-card form
     * to its card, and paying it with the SMS code sends the money to the recipient.
     */
    @Test
    fun aRecipientFromTheRecipientsList() {
        val sender = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 50_000_000.0)
        server.addUser(FRIEND, PASSWORD)
        val receiver = server.addCard(FRIEND, "Humo", "9860111122223333", "HUMO", 5_000_000.0)
        server.addRecentRecipient(PHONE, "9860111122223333", "Friend")
        val activity = transfersTab()
        val main = find<TransactionsMainFragment>(activity.supportFragmentManager)!!
        // The recipient search field is tapped
        main.viewModel.accept(CardsEvent.OpenRecipientList)
        idle(1500)
        val sheet = find<TransferRecipientsFragment>(activity.supportFragmentManager)!!
        val rows = sheet.requireView() as androidx.recyclerview.widget.RecyclerView
        assertEquals("Friend  ·· 3333", (rows.getChildAt(0) as android.widget.TextView).text.toString())
        rows.getChildAt(0).performClick()
        idle(1500)
        val form = find<TransferCardToCardFragment>(activity.supportFragmentManager)!!
        assertEquals("9860 1111 2222 3333", form.binding.cardNumberView.text.toString())
        form.binding.editTextAmount.setText("100000")
        idle(1000)
        form.binding.payButton.performClick()
        idle(1500)
        val dialog = find<VerificationFragment>(activity.supportFragmentManager)!!.requireView()
        dialog.findViewById<android.widget.EditText>(R.id.editTextConfirmCode)!!.setText(server.sms.getValue(PHONE))
        dialog.findViewById<android.view.ViewGroup>(R.id.confirmButton)!!.findViewById<android.view.View>(R.id.loading_button_text)!!.performClick()
        idle(1500)
        assertNotNull(find<TransferChequeFragment>(activity.supportFragmentManager))
        assertEquals(50_000_000.0 - 101_000.0, sender.balance, 0.001)
        assertEquals(5_000_000.0 + 100_000.0, receiver.balance, 0.001)
    }

    /** Job 1's check: a typed card number that no bank card has is refused on the transfers tab; a card of the bank is found. */
    @Test
    fun anUnknownCardNumberIsRefused() {
        server.addUser(FRIEND, PASSWORD)
        server.addCard(FRIEND, "Humo", "9860111122223333", "HUMO", 5_000_000.0)
        val activity = transfersTab()
        val main = find<TransactionsMainFragment>(activity.supportFragmentManager)!!
        main.viewModel.accept(CardsEvent.CardNumberChanged("8600 0000 0000 0000"))
        idle(1000)
        assertEquals("8600000000000000", main.viewModel.state.cardPan)
        assertNotNull(main.viewModel.state.cardLoadError)
        main.viewModel.accept(CardsEvent.CardNumberChanged("9860 1111 2222 3333"))
        idle(1000)
        assertNull(main.viewModel.state.cardLoadError)
    }

    /**
     * Job 1 with a typed card number: the card-to-card form's cards button opens the card-number screen; another card's
     * number typed there opens the form to that card, and paying it with the SMS code changes both balances.
     */
    @Test
    fun aTypedCardNumberIsPaidFromTheForm() {
        val sender = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 50_000_000.0)
        server.addUser(FRIEND, PASSWORD)
        server.addCard(FRIEND, "Humo", "9860111122223333", "HUMO", 5_000_000.0)
        val receiver = server.addCard(FRIEND, "Uzcard", "8600555566667777", "UZCARD", 1_000_000.0)
        server.addRecentRecipient(PHONE, "9860111122223333", "Friend")
        val activity = transfersTab()
        val fm = activity.supportFragmentManager
        find<TransactionsMainFragment>(fm)!!.viewModel.accept(CardsEvent.CardNumberAndFioSubmitted("9860111122223333", "Friend"))
        idle(1500)
        find<TransferCardToCardFragment>(fm)!!.binding.cardsButton.performClick()
        idle(1000)
        find<CardToCardFragment>(fm)!!.requireView().findViewById<android.widget.EditText>(R.id.edit_text_card_number)!!.setText("8600 5555 6666 7777")
        idle(1500)
        val form = find<TransferCardToCardFragment>(fm)!!
        assertEquals("8600 5555 6666 7777", form.binding.cardNumberView.text.toString())
        form.binding.editTextAmount.setText("100000")
        idle(1000)
        form.binding.payButton.performClick()
        idle(1500)
        val dialog = find<VerificationFragment>(fm)!!.requireView()
        dialog.findViewById<android.widget.EditText>(R.id.editTextConfirmCode)!!.setText(server.sms.getValue(PHONE))
        dialog.findViewById<android.view.ViewGroup>(R.id.confirmButton)!!.findViewById<android.view.View>(R.id.loading_button_text)!!.performClick()
        idle(1500)
        assertNotNull(find<TransferChequeFragment>(fm))
        assertEquals(50_000_000.0 - 101_000.0, sender.balance, 0.001)
        assertEquals(1_000_000.0 + 100_000.0, receiver.balance, 0.001)
    }

    /**
     * Job 1 to one's own card: the card-number screen's "my cards" button opens the card sheet; the card picked there opens the
     * form to it, and paying moves the money between the user's two cards (free of commission).
     */
    @Test
    fun anOwnCardPickedOnTheCardNumberScreenIsPaid() {
        val sender = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 50_000_000.0)
        val own = server.addCard(PHONE, "Humo", "9860444455556666", "HUMO", 1_000_000.0)
        server.addUser(FRIEND, PASSWORD)
        server.addCard(FRIEND, "Humo", "9860111122223333", "HUMO", 5_000_000.0)
        server.addRecentRecipient(PHONE, "9860111122223333", "Friend")
        val activity = transfersTab()
        val fm = activity.supportFragmentManager
        find<TransactionsMainFragment>(fm)!!.viewModel.accept(CardsEvent.CardNumberAndFioSubmitted("9860111122223333", "Friend"))
        idle(1500)
        find<TransferCardToCardFragment>(fm)!!.binding.cardsButton.performClick()
        idle(1000)
        val screen = find<CardToCardFragment>(fm)!!
        screen.requireView().findViewById<android.view.View>(R.id.button_my_cards)!!.performClick()
        idle(500)
        val mapper = CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper())
        val cards = runBlocking { AppGraph.get(app).mainRepository.getCards().getOrThrow() }
        screen.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
            .onCardSelected(mapper.mapCard(cards.single { it.token == own.token }))
        idle(1500)
        val form = find<TransferCardToCardFragment>(fm)!!
        form.binding.editTextAmount.setText("100000")
        idle(1000)
        form.binding.payButton.performClick()
        idle(1500)
        val dialog = find<VerificationFragment>(fm)!!.requireView()
        dialog.findViewById<android.widget.EditText>(R.id.editTextConfirmCode)!!.setText(server.sms.getValue(PHONE))
        dialog.findViewById<android.view.ViewGroup>(R.id.confirmButton)!!.findViewById<android.view.View>(R.id.loading_button_text)!!.performClick()
        idle(1500)
        assertNotNull(find<TransferChequeFragment>(fm))
        assertEquals(50_000_000.0 - 100_000.0, sender.balance, 0.001)
        assertEquals(1_000_000.0 + 100_000.0, own.balance, 0.001)
    }

    /**
     * Job 1 from a my-home group: a home's saved transfer (its screen's add-service button opens the home's group) opens the
     * card-to-card form to its card; paying it with the SMS code moves the money.
     */
    @Test
    fun aHomeGroupsTransferIsPaid() {
        val sender = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 50_000_000.0)
        server.addUser(FRIEND, PASSWORD)
        val receiver = server.addCard(FRIEND, "Humo", "9860111122223333", "HUMO", 5_000_000.0)
        server.addHomeTransfer(PHONE, server.addHome(PHONE, "Dacha"), "9860111122223333", "Friend", 100_000)
        val activity = mainScreen(0)
        val fm = activity.supportFragmentManager
        val home = fm.fragments.filterIsInstance<HomeFragment>().first()
        val section = home.binding.sectionsContainer.getChildAt(activity.viewModel.homeSections.value!!.indexOf("SECTION_MY_HOME"))
        idle(1000)
        val row = all(section).filterIsInstance<android.widget.TextView>().first { it.text.toString() == "Dacha" }
        generateSequence(row as android.view.View) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        idle(1500)
        find<VouchersFragment>(fm)!!.requireView().findViewById<android.view.View>(R.id.btnAddService)!!.performClick()
        idle(1500)
        val details = find<MyHomeGroupDetailsFragment>(fm)!!
        details.viewModel.accept(PaymentsIntent.OnPaymentClick(details.viewModel.state.payments.single()))
        idle(1500)
        val form = find<TransferCardToCardFragment>(fm)!!
        assertEquals("9860 1111 2222 3333", form.binding.cardNumberView.text.toString())
        form.binding.editTextAmount.setText("100000")
        idle(1000)
        form.binding.payButton.performClick()
        idle(1500)
        val dialog = find<VerificationFragment>(fm)!!.requireView()
        dialog.findViewById<android.widget.EditText>(R.id.editTextConfirmCode)!!.setText(server.sms.getValue(PHONE))
        dialog.findViewById<android.view.ViewGroup>(R.id.confirmButton)!!.findViewById<android.view.View>(R.id.loading_button_text)!!.performClick()
        idle(1500)
        assertNotNull(find<TransferChequeFragment>(fm))
        assertEquals(50_000_000.0 - 101_000.0, sender.balance, 0.001)
        assertEquals(5_000_000.0 + 100_000.0, receiver.balance, 0.001)
    }

    private fun all(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    /** Signs in and opens the services tab's international transfers, their money-send tile: the card input. */
    private fun moneySendCardInput(): MainActivity {
        val activity = mainScreen(4)
        val services = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        services.requireView().findViewById<android.view.View>(R.id.serviceInternational)!!.performClick()
        idle(1500)
        // The money-send tile (Compose) sends its selection to the screen's store
        val international = all(activity.supportFragmentManager).last { it.javaClass.simpleName == "InternationalTransactionsFragment" }
        val holder = international.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        ((holder.get(international) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.MerchantSelected(MoneySendMerchantItem))
        idle(1500)
        return activity
    }

    /** Job 3: money send abroad: the card input's countries button opens the country list with the bank's countries; back returns to the card input. */
    @Test
    fun moneySendCountryList() {
        val activity = moneySendCardInput()
        find<InputCardFragment>(activity.supportFragmentManager)!!.binding.btnSelectCard.performClick()
        idle(1500)
        val list = find<AvailableCountriesFragment>(activity.supportFragmentManager)!!.requireView()
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        assertEquals(4, rows.adapter!!.itemCount)
        assertEquals("\uD83C\uDDF7\uD83C\uDDFA Russia", (rows.getChildAt(0) as android.widget.TextView).text.toString())
        list.findViewById<android.view.View>(R.id.actionBack)!!.performClick()
        idle(500)
        assertNull(find<AvailableCountriesFragment>(activity.supportFragmentManager))
        assertNotNull(find<InputCardFragment>(activity.supportFragmentManager))
    }

    /**
     * Job 3: money send abroad: the services tab's international transfers, their money-send tile: the card input (a backspace over
     * a group's space deletes the digit before it) looks a typed card up and opens the send form with it, the user's card, the amount and the bank's commission; its button opens the precheck with the transfer's rows, whose confirmation holds the transfer
     * at the bank and sends its SMS code: a wrong code is refused on the code dialog, the right one pays the amount and the
     * commission from the card and shows the cheque.
     */
    @Test
    fun moneySendPrecheck() {
        val card = server.addCard(PHONE, "Visa", "4000123412341234", "VISA", 50_000_000.0)
        server.addUser(FRIEND, PASSWORD)
        server.addCard(FRIEND, "Visa", "4111111111111111", "VISA", 0.0)
        val activity = moneySendCardInput()
        // The card input: a backspace over a group's space takes the digit before it; a typed card is looked up for its owner
        val cardInput = find<InputCardFragment>(activity.supportFragmentManager)!!.binding.cardInputContainer.etPhone
        cardInput.setText("8600 1234")
        cardInput.text!!.delete(4, 5)
        assertEquals("8601234", cardInput.text.toString().filter(Char::isDigit))
        cardInput.setText("4111 1111 1111 1111")
        idle(1500)
        val form = find<MoneySendFragment>(activity.supportFragmentManager)!!
        form.binding.layoutForm.d.setText("100")
        idle(1000)
        assertEquals(true, form.binding.submit.isEnabled)
        form.binding.submit.findViewById<android.view.View>(R.id.loading_button_text)!!.performClick()
        idle(1000)

        val precheck = find<PrecheckFragment>(activity.supportFragmentManager)!!
        val rows = precheck.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvInfo)!!
        assertEquals(7, rows.adapter!!.itemCount)
        server.sms.remove(PHONE)
        precheck.requireView().findViewById<android.view.View>(R.id.confirmButton)!!.performClick()
        idle(1500)
        val code = server.sms.getValue(PHONE)
        val dialog = find<OtpDialog>(activity.supportFragmentManager)!!.requireView()
        fun enter(otp: String) {
            dialog.findViewById<android.widget.EditText>(R.id.editTextConfirmCode)!!.setText(otp)
            dialog.findViewById<android.view.ViewGroup>(R.id.confirmButton)!!.findViewById<android.view.View>(R.id.loading_button_text)!!.performClick()
            idle(1500)
        }
        enter(if (code == "111111") "222222" else "111111")
        assertEquals(android.view.View.VISIBLE, dialog.findViewById<android.view.View>(R.id.textViewError)!!.visibility)
        assertEquals(50_000_000.0, card.balance, 0.001)
        enter(code)
        assertNotNull(find<MoneySendChequeFragment>(activity.supportFragmentManager))
        assertEquals(50_000_000.0 - 101.0, card.balance, 0.001)
    }

    /**
     * Job 4: receiving money sent from abroad: the international screen's AstraSend sheet, its receiving: the control number and
     * the sender's country are checked (an unknown number is refused with the bank's message), the transfer found opens its
     * confirmation with the user's card and the rate, whose confirmation pays the amount in sums to the card and shows the cheque.
     */
    @Test
    fun astraSendReceiving() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 50_000_000.0)
        server.addAstraSendTransfer(PHONE, "1234567890", 10_000, "USD", "John", "Smith", "US")
        val activity = mainScreen(4)
        val fm = activity.supportFragmentManager
        val services = fm.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        services.requireView().findViewById<android.view.View>(R.id.serviceInternational)!!.performClick()
        idle(1500)
        val international = all(fm).last { it.javaClass.simpleName == "InternationalTransactionsFragment" }
        val holder = international.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        val store = (holder.get(international) as StoreLazyDelegate<*>).get() as UiStore
        // The AstraSend tile opens its sheet; its receive button
        store.accept(ViewEventSignal.MerchantSelected(AstraSendMerchantItem))
        idle(1500)
        store.accept(ViewEventSignal.OpenAstraSendReceiving)
        idle(1500)
        val inputHolder = ReceivingInputFragment::class.java.getDeclaredField("viewModelHolder").apply { isAccessible = true }
        val input = (inputHolder.get(find<ReceivingInputFragment>(fm)!!) as StoreLazyDelegate<*>).get() as ReceivingInputViewModel
        input.accept(InputAction.CountrySelected(input.states().value.countryList.first { it.alphaCode == "US" }))
        input.accept(InputAction.OnChoiceItemClicked)
        input.accept(InputAction.TextValueChanged("0000000000"))
        input.accept(InputAction.OnContinueBtnClicked)
        idle(1500)
        assertEquals("No transfer with this control number", input.states().value.errorBottomSheetModel?.message)
        input.accept(InputAction.OnErrorPrimaryBtnClicked)
        input.accept(InputAction.TextValueChanged("1234567890"))
        input.accept(InputAction.OnContinueBtnClicked)
        idle(1500)
        assertEquals("John Smith", input.states().value.aboutTransferBottomSheetModel?.senderFullName)
        input.accept(InputAction.OpenConfirmationScreen)
        idle(2000)

        val confirmation = find<ReceivingConfirmationFragment>(fm)!!.viewModel
        assertEquals(12_573.0, confirmation.stateFlow().value.aboutTransferModel!!.rate, 0.001)
        confirmation.accept(UsdWalletAction.OnContinueBtnClicked)
        idle(2000)
        assertNotNull(all(fm).lastOrNull { it.javaClass.simpleName == "ReceivingChequeFragment" })
        assertEquals(50_000_000.0 + 100 * 12_573.0, card.balance, 0.001)
    }

    /** Job 4: AsiaPay receiving (transfer from Russia), from its sheet's receive button: the card chosen, an amount over the month's limit held back, the roubles in sums, the payment page; paying it credits the card. */
    @Test
    fun asiaPayReceiving() {
        val card = server.addCard(PHONE, "Rouble receipts", "8600123412349876", "UZCARD", 5_000_000.0)
        val activity = mainScreen(4)
        val fm = activity.supportFragmentManager
        fm.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!.requireView().findViewById<android.view.View>(R.id.serviceInternational)!!.performClick()
        idle(1500)
        val international = all(fm).last { it.javaClass.simpleName == "InternationalTransactionsFragment" }
        val holder = international.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        ((holder.get(international) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenAsiaPayReceiving)
        idle(2000)
        val store = find<uz.myid.android.sdk.AmountInputFragment>(fm)!!.viewModel
        store.accept(uz.myid.android.sdk.AsiaPayReceivingAmountEvent.OpenCardSelector)
        idle(500)
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem(shadowOf(dialog).items.indexOfFirst { it.toString() == "Rouble receipts" })
        store.accept(uz.myid.android.sdk.AsiaPayReceivingAmountEvent.TextChangedAction("400000"))
        assertEquals(true, store.stateFlow.value.isAmountOverLimit)
        store.accept(uz.myid.android.sdk.AsiaPayReceivingAmountEvent.TextChangedAction("1000"))
        assertEquals("140000", store.stateFlow.value.receiveAmount)
        store.accept(uz.myid.android.sdk.AsiaPayReceivingAmountEvent.PrimaryClick)
        idle(2000)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        (java.net.URL(page.dataString).openConnection() as java.net.HttpURLConnection).run { assertEquals(200, responseCode); disconnect() }
        assertEquals(5_000_000.0 + 140_000.0, card.balance, 0.001)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
        const val FRIEND = "998907654321"
    }
}
