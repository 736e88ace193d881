/*
 * Walks the international transfers screen, opened from MainActivity's services tab, through its
 * providers' flows against an in-process bank server. It covers receiver search, transfers
 * confirmed by SMS code, histories with cheques, card pickers and a scanner, and a cheque shown
 * after the app returns from the background. Each test seeds the server, signs in with the app's
 * own client and device id, and opens the screen through internationalScreen. Private stores are
 * read by reflection and fed the events a tap sends. idle moves real time and the looper's clock
 * together, and card balances on the server show what each transfer charged.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.addAsiaPayPayment
import bank.addTBankTransfer
import bank.ofdReceipts
import bank.addUptTransfer
import bank.addAstraSendReceived
import bank.addHermesTransfer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.feature.international.transactions.data.model.merchant.TBankMerchantItem
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AsiaPayHistoryAction
import uz.myid.android.sdk.AsiaPayHistoryFragment
import uz.myid.android.sdk.AsiaPayOtpFragment
import uz.myid.android.sdk.OtpEvent3
import uz.myid.android.sdk.TransferToRussiaIntent
import uz.myid.android.sdk.TransferToRussiaStore
import uz.myid.android.sdk.ScreenAction
import uz.myid.android.sdk.SendingCountryFragment
import uz.myid.android.sdk.UptFlowFragment
import uz.myid.android.sdk.UptHistoryFragment
import uz.myid.android.sdk.AstraSendHistoryFragment
import uz.myid.android.sdk.AstraSendHistoryIntent
import uz.myid.android.sdk.HermesHistoryFragment
import uz.myid.android.sdk.PaymentsScreenAction
import uz.myid.android.sdk.UptInputAction
import uz.myid.android.sdk.UptSendingConfirmFragment
import uz.myid.android.sdk.UptSendingConfirmIntent
import uz.myid.android.sdk.UptSendingConfirmStore
import uz.myid.android.sdk.SendingCountryIntent
import uz.myid.android.sdk.UptSendingInputFragment
import uz.myid.android.sdk.UptSendingInputStore
import uz.myid.android.sdk.UptSendingOtpFragment
import uz.myid.android.sdk.UptSendingRecipientFragment
import uz.myid.android.sdk.AsiaPayTransferState
import uz.myid.android.sdk.RecipientsFragment
import uz.myid.android.sdk.RecipientsIntent
import uz.myid.android.sdk.Store3
import uz.gallenex.feature.asiapay.recipients.model.Recipient
import kotlinx.coroutines.flow.StateFlow
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeArg
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeFragment
import org.robolectric.shadows.ShadowAlertDialog
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.StoreLazyDelegate
import uz.myid.android.sdk.UiStore
import uz.myid.android.sdk.ViewEventSignal
import uz.myid.android.sdk.CalculatorFeature
import uz.myid.android.sdk.HermesSendingChequeFragment
import uz.myid.android.sdk.HermesSendingOtpFragment
import uz.myid.android.sdk.UiEvent
import uz.gallenex.feature.hermes.sending.country.Actions
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity

/** The international transfers screen's providers, from the services tab. */
@RunWith(RobolectricTestRunner::class)
class InternationalTest {
    /**
     * Each test instance gets a fresh server that already has the user. Cards and history are
     * added by each test.
     */
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        // This is set while the instance is built, before the first request goes out.
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        // The property is cleared together with the stop, so no later test reaches this server.
        System.clearProperty("bank.base.url")
    }

    private fun idle(millis: Long) {
        // Real time and the looper's clock move together in 10 ms steps. Background answers get
        // time to arrive, and queued main work runs, whether delayed or not.
        val end = System.currentTimeMillis() + millis
        // The looper's clock moves with the time waited, so the screens' delays run out.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The main activity's controller, kept by [internationalScreen]: a case takes the app to the background and back with it. */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Lists every fragment under fm, each followed by its own children, depth first, so nested
     * sheets and flow steps are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * lastOrNull takes the last match in the walk's order. It is null when nothing matches, and
     * callers turn that into a failure with !!.
     */
    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = all(fm).filterIsInstance<T>().lastOrNull()

    /** The screen of the class named [name] (the international screens are internal to the app's module). */
    private fun find(fm: FragmentManager, name: String): Fragment? = all(fm).lastOrNull { it.javaClass.simpleName == name }

    /** Signs in as a client, opens the services tab and its international transfers tile. */
    private fun internationalScreen(): Pair<MainActivity, Fragment> {
        // The app's own graph supplies the client and the device id, so the token is issued for
        // the device id the running app's session holds.
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            // The first call returns a hash and makes the server record an SMS code. The second
            // call sends that code with the hash for the token. Any failure throws.
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        storeSignIn(app, token)
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        idle(1000)
        // Position 4 of the pager, which the tag lookup below also uses.
        activity.binding.viewPager.currentItem = 4
        idle(1000)
        val services = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        // Taps the international tile. The idle lets the screen appear before it is looked up by
        // name.
        services.requireView().findViewById<android.view.View>(R.id.serviceInternational)!!.performClick()
        idle(1500)
        return activity to find(activity.supportFragmentManager, "InternationalTransactionsFragment")!!
    }

    /** A provider's tile on the international screen is Compose: the tap goes to the screen's store as the tile sends it. */
    private fun Fragment.select(item: uz.gallenex.feature.international.transactions.data.model.merchant.MerchantItem) {
        // stateHolder is a private delegate field, and reading it gives the store that the Compose
        // tile sends to.
        val field = javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        val store = (field.get(this) as StoreLazyDelegate<*>).get() as UiStore
        // Fails at once, listing the merchants, if the provider isn't offered. Otherwise the
        // failure would come later on a missing screen.
        assertEquals(store.state.merchants.toString(), true, item in store.state.merchants)
        // After the selection and the idle, the tests look up the screen it opened.
        store.accept(ViewEventSignal.MerchantSelected(item))
        idle(1500)
    }

    /** Job 5: T-Bank's receivers are found by the receiver's phone number. */
    @Test
    fun tBankReceiversAreFoundByPhone() {
        val (activity, screen) = internationalScreen()
        // Selecting this provider opens the receivers screen, which is found next by class.
        screen.select(TBankMerchantItem)

        val receivers = find<ReceiversFragment>(activity.supportFragmentManager)!!
        receivers.binding.phoneEditText.setText("9161234567")
        // The short idle lets the typed phone settle before search is pressed.
        idle(300)
        receivers.binding.searchButton.performClick()
        idle(2000)
        val list = receivers.binding.clientListView
        // The list's current child views are its rows. The found receiver comes first, and the
        // other-bank entry comes last.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals("Ivan P.", rows.first().findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        assertEquals(app.getString(R.string.other_bank), rows.last().findViewById<TextView>(R.id.textView)!!.text.toString())
    }

    /** Opens the transfer to the receiver found by [phone]: the receivers screen's search, then the receiver's row. */
    private fun tBankTransfer(activity: MainActivity, phone: String): Fragment {
        val receivers = find<ReceiversFragment>(activity.supportFragmentManager)!!
        receivers.binding.phoneEditText.setText(phone)
        idle(300)
        receivers.binding.searchButton.performClick()
        idle(2000)
        // Taps the first row, the receiver the search found.
        receivers.binding.clientListView.getChildAt(0).performClick()
        idle(2000)
        return find(activity.supportFragmentManager, "InternationalTransferFragment")!!
    }

    /** Job 5: a T-Bank transfer to a receiver found by phone: the amount in sums, the SMS code, the cheque; the card pays amount and commission. */
    @Test
    fun tBankTransferWithItsSmsCode() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        val (activity, screen) = internationalScreen()
        screen.select(TBankMerchantItem)
        val transfer = tBankTransfer(activity, "9161234567")
        val view = transfer.requireView()
        assertEquals("Ivan P.", view.findViewById<TextView>(R.id.receiverNameText)!!.text.toString())
        // 14 000 sums must read as 100.00 RUB, which is 140 sums a rouble.
        view.findViewById<android.widget.EditText>(R.id.costEditText)!!.setText("14000")
        idle(500)
        assertEquals(app.getString(R.string.tinkoff_transfer_amount, "100.00 RUB"), view.findViewById<TextView>(R.id.transferAmountText)!!.text.toString())
        view.findViewById<android.widget.Button>(R.id.submit)!!.performClick()
        // Submitting leads to the code screen, and the server records the code in server.sms.
        idle(3000)

        val otp = find(activity.supportFragmentManager, "OTPFragment")!!
        otp.requireView().findViewById<android.widget.EditText>(R.id.otpEditText)!!.setText(server.sms.getValue(PHONE))
        idle(300)
        otp.requireView().findViewById<android.widget.Button>(R.id.otpConfirmation)!!.performClick()
        idle(3000)
        val cheque = find<ChequeFragment>(activity.supportFragmentManager)!!
        assertEquals("Ivan P.", cheque.binding.receiverNameText.text.toString())
        // 14 000 for the transfer plus 140 commission, 1% of 14 000, leaves 4 985 860.
        assertEquals(5_000_000.0 - 14_000 - 140, card.balance, 0.001)
    }

    /** Job 5, a wrong SMS code: T-Bank refuses it, the code screen says so and the card pays nothing; the right code, confirmed again, gives the cheque. */
    @Test
    fun aWrongTBankCodeIsRefused() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        val (activity, screen) = internationalScreen()
        screen.select(TBankMerchantItem)
        val view = tBankTransfer(activity, "9161234567").requireView()
        view.findViewById<android.widget.EditText>(R.id.costEditText)!!.setText("14000")
        idle(500)
        view.findViewById<android.widget.Button>(R.id.submit)!!.performClick()
        idle(3000)

        val otp = find(activity.supportFragmentManager, "OTPFragment")!!.requireView()
        // Types any code but the server's: 000000, or 111111 if 000000 happens to be the real
        // code.
        otp.findViewById<android.widget.EditText>(R.id.otpEditText)!!.setText("000000".takeIf { it != server.sms.getValue(PHONE) } ?: "111111")
        idle(300)
        otp.findViewById<android.widget.Button>(R.id.otpConfirmation)!!.performClick()
        idle(2000)
        assertEquals("Wrong code", otp.findViewById<TextView>(R.id.errorMessage)!!.text.toString())
        // The balance is unchanged, so the wrong code charged nothing.
        assertEquals(5_000_000.0, card.balance, 0.001)
        // The code can be confirmed again: the right one pays
        val confirm = otp.findViewById<android.widget.Button>(R.id.otpConfirmation)!!
        // Confirm stays enabled after the refusal, so the same screen can send again.
        assertTrue(confirm.isEnabled)
        otp.findViewById<android.widget.EditText>(R.id.otpEditText)!!.setText(server.sms.getValue(PHONE))
        idle(300)
        confirm.performClick()
        idle(3000)
        assertTrue(find<ChequeFragment>(activity.supportFragmentManager) != null)
    }

    /** Job 5, a number no Russian bank knows: the list offers only to pick the receiver's bank. */
    @Test
    fun anUnknownPhoneFindsNoTBankReceiver() {
        val (activity, screen) = internationalScreen()
        screen.select(TBankMerchantItem)

        val receivers = find<ReceiversFragment>(activity.supportFragmentManager)!!
        // The server has no receiver for this number.
        receivers.binding.phoneEditText.setText("9990000000")
        idle(300)
        receivers.binding.searchButton.performClick()
        idle(2000)
        val list = receivers.binding.clientListView
        // There is exactly one row: the pick-another-bank entry.
        assertEquals(1, list.childCount)
        assertEquals(app.getString(R.string.select_other_bank), list.getChildAt(0).findViewById<TextView>(R.id.textView)!!.text.toString())
    }

    /** Job 5: T-Bank's last transfers are listed under its receivers; a transfer picked there opens its cheque. */
    @Test
    fun tBankHistoryOpensATransfersCheque() {
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        // Seeds a past transfer to this receiver, which is listed among the last receivers as soon
        // as the screen opens, with no search.
        server.addTBankTransfer(PHONE, "79161234567", 1_400_000)
        val (activity, screen) = internationalScreen()
        screen.select(TBankMerchantItem)

        val receivers = find<ReceiversFragment>(activity.supportFragmentManager)!!
        val row = receivers.binding.lastReceiversView.getChildAt(0)
        assertEquals("Ivan P.", row.findViewById<TextView>(R.id.displayNameTextView)!!.text.toString())
        assertEquals("79161234567", row.findViewById<TextView>(R.id.phoneNumberTextView)!!.text.toString())
        row.performClick()
        idle(2000)
        val cheque = find<ChequeFragment>(activity.supportFragmentManager)!!
        assertEquals(app.getString(R.string.translation_was_successful), cheque.binding.statusText.text.toString())
        assertEquals("Ivan P.", cheque.binding.receiverNameText.text.toString())
        // The receiver's amount is in roubles, and the total below is in sums.
        assertEquals("100.00 RUB", cheque.binding.receiveAmountText.text.toString())
        // The total is what the card was charged: the transfer and its commission
        assertEquals("14 140.00 UZS", cheque.binding.totalAmountText.text.toString())
        // The cheque's QR block loads the transfer's fiscal receipt from the bank and shows its sign as a QR code.
        cheque.binding.layoutChequeQR.performClick()
        idle(1000)
        // The server must hold exactly one receipt, and the dialog's "data" argument must be its
        // fiscal sign. A drawable on the image means a code was drawn.
        val qr = find<uz.myid.android.sdk.QrCodeDialogFragment>(activity.supportFragmentManager)!!
        assertEquals(server.ofdReceipts.values.single().fiscalSign, qr.requireArguments().getString("data"))
        assertTrue(qr.requireView().requireViewById<android.widget.ImageView>(R.id.imageViewQr).drawable != null)
    }

    /** Job 3: AsiaPay's history, from its sheet's history button: the payments sent and received, and a payment's cheque. */
    @Test
    fun asiaPayHistoryListsPaymentsAndOpensACheque() {
        server.addAsiaPayPayment(PHONE, "SEND", 250_000.0, "Sberbank", "220220******1234", "Ivan Petrov")
        server.addAsiaPayPayment(PHONE, "RECEIVE", 120_000.0, "Tinkoff", "553691******5678", "Olga Smirnova")
        val (activity, screen) = internationalScreen()
        // History opens through the screen's store, with the event the provider sheet's history
        // button sends.
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenAsiaPayHistoryScreen)
        idle(2000)

        // The history store's state flow is checked directly instead of the drawn list.
        val store = find<AsiaPayHistoryFragment>(activity.supportFragmentManager)!!.storeHolder.get()
        // Only the sent payment is on the sent list, and bank names come from each payment's card.
        assertEquals(listOf("Sberbank"), store.stateFlow().value.sent.map { it.paymentMethod?.card?.bank })
        // Selects the tab at index 1 before the only received payment is clicked.
        store.accept(AsiaPayHistoryAction.TabSelected(1))
        val received = store.stateFlow().value.received.single()
        store.accept(AsiaPayHistoryAction.PaymentClick(received))
        idle(2000)
        // The clicked payment's cheque must be in the state after the idle, or !! fails.
        val cheque = store.stateFlow().value.cheque!!
        assertEquals("Olga Smirnova", cheque.foreignPartyFullName)
        // The seeded 120 000.0 comes back on the cheque as 12 000 000, 100 times the seeded
        // figure.
        assertEquals(12_000_000L, cheque.transferAmount)
        assertEquals(app.getString(R.string.translation_was_successful), cheque.statusDescription)
    }

    /** Job 3: AsiaPay sending, from its sheet's send button: the paying card from the list, the receiver's card, the amount in roubles, the SMS code (a wrong one is refused), the cheque; the card pays the sums. */
    @Test
    fun asiaPaySendingWithItsSmsCode() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        val (activity, screen) = internationalScreen()
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenAsiaPaySending)
        idle(2000)

        val sending = find(activity.supportFragmentManager, "TransferToRussiaFragment")!!
        // The screen's store is reached through its getModel getter by reflection.
        val store = sending.javaClass.getMethod("getModel").invoke(sending) as TransferToRussiaStore
        // The sender field opens a dialog of the user's cards, and clickOnItem(0) picks the first,
        // the only card seeded.
        store.accept(TransferToRussiaIntent.SenderClicked)
        idle(1500)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        store.accept(TransferToRussiaIntent.ReceiverCardChanged("2200 1234 1234 1234"))
        store.accept(TransferToRussiaIntent.AmountChanged("100"))
        idle(500)
        store.accept(TransferToRussiaIntent.Continue)
        idle(2000)

        // A wrong code comes first; it must leave no cheque and no charge.
        val otp = find<AsiaPayOtpFragment>(activity.supportFragmentManager)!!
        otp.handleEffect(OtpEvent3.ValueChanged("000000"))
        idle(1500)
        assertEquals(null, find<TransferChequeFragment>(activity.supportFragmentManager))
        assertEquals(5_000_000.0, card.balance, 0.0)
        otp.handleEffect(OtpEvent3.ValueChanged(server.sms.getValue(PHONE)))
        idle(2000)
        // The cheque screen's argument is read under its full key, and its status must be
        // COMPLETED.
        assertEquals("COMPLETED", find<TransferChequeFragment>(activity.supportFragmentManager)!!.requireArguments()
            .getParcelable<TransferChequeArg>("uz.gallenex.retail.ui.main.fragments.transfer.cheque.argument")!!.status)
        // 5 000 000 − 4 986 000 = 14 000 charged for the 100 sent.
        assertEquals(4_986_000.0, card.balance, 0.0)
    }

    /** Job 3: AsiaPay sending's recent recipients (the receivers of the user's payments): the one picked becomes the receiver's card. */
    @Test
    fun asiaPayRecipientPickedFillsTheReceiversCard() {
        // The receiver of this past payment becomes the latest recipient.
        server.addAsiaPayPayment(PHONE, "SEND", 250_000.0, "Sberbank", "2202123412345678", "Ivan Petrov")
        val (activity, screen) = internationalScreen()
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenAsiaPaySending)
        idle(2000)
        val sending = find(activity.supportFragmentManager, "TransferToRussiaFragment")!!
        val store = sending.javaClass.getMethod("getModel").invoke(sending) as TransferToRussiaStore
        // Opens the recipients screen.
        store.accept(TransferToRussiaIntent.RecipientsClicked)
        idle(2000)

        val recipients = find<RecipientsFragment>(activity.supportFragmentManager)!!
        // The store sits behind the private viewModelLazy delegate, and the state's latest list is
        // read through its getLatest getter.
        val lazy = RecipientsFragment::class.java.getDeclaredField("viewModelLazy").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val recipientsStore = (lazy.get(recipients) as StoreLazyDelegate<*>).get() as Store3<RecipientsIntent, Any, *>
        @Suppress("UNCHECKED_CAST")
        val latest = recipientsStore.state.let { it.javaClass.getMethod("getLatest").invoke(it) } as List<Recipient>
        // Selects the only latest recipient, which also closes the recipients screen.
        recipientsStore.accept(RecipientsIntent.SelectRecipient(latest.single()))
        idle(1500)
        assertEquals(null, find<RecipientsFragment>(activity.supportFragmentManager))
        // The sending store's private states flow holds the form, and its receiverCard must now be
        // the recipient's card.
        val states = TransferToRussiaStore::class.java.getDeclaredField("states").apply { isAccessible = true }
        assertEquals("2202123412345678", (states.get(store) as StateFlow<*>).value.let { it as AsiaPayTransferState }.receiverCard)
    }

    /** Job 3: AsiaPay sending's card scanner fills the receiver's card; a user not fully identified is sent to the remote identification. */
    @Test
    fun asiaPayScannedCardAndTheIdentificationAsked() {
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        val (activity, screen) = internationalScreen()
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenAsiaPaySending)
        idle(2000)
        val sending = find(activity.supportFragmentManager, "TransferToRussiaFragment")!!
        val store = sending.javaClass.getMethod("getModel").invoke(sending) as TransferToRussiaStore
        store.accept(TransferToRussiaIntent.ScanCardClicked)
        idle(1500)
        // The camera can't read a card here: the number goes to the scanner's listener as a read one would
        val scanner = find(activity.supportFragmentManager, "CardScanDialogFragment")!!
        // The scanner's listener is fetched and called by reflection with the number and a null
        // second value.
        val listener = scanner.javaClass.getMethod("getListener").invoke(scanner)!!
        listener.javaClass.getMethod("onCardScanned", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(listener, "2200123412341234", null)
        idle(500)
        val states = TransferToRussiaStore::class.java.getDeclaredField("states").apply { isAccessible = true }
        assertEquals("2200123412341234", (states.get(store) as StateFlow<*>).value.let { it as AsiaPayTransferState }.receiverCard)

        // Changing the role on the server's record marks the user as not fully identified before
        // Continue is pressed.
        server.users.getValue(PHONE).role = "ROLE_ONLINE_CLIENT"
        store.accept(TransferToRussiaIntent.SenderClicked)
        idle(1500)
        // Picks the first card again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        store.accept(TransferToRussiaIntent.AmountChanged("100"))
        store.accept(TransferToRussiaIntent.Continue)
        idle(2000)
        // Continue must start the remote identification activity, and no code screen may appear.
        assertEquals(RemoteIdentificationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(null, find<AsiaPayOtpFragment>(activity.supportFragmentManager))
    }

    /** The store behind a screen's `by` delegate named [name] (the UPT screens keep theirs private). */
    private fun Fragment.delegated(name: String): Any {
        // A Kotlin `by` property keeps its delegate in a field named name$delegate. The search
        // climbs from the screen's class through its superclasses, and firstNotNullOf throws when
        // no class declares the field.
        val field = generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { type ->
            type.declaredFields.firstOrNull { it.name == "$name\$delegate" }
        }.apply { isAccessible = true }
        return (field.get(this) as StoreLazyDelegate<*>).get()
    }

    /** Job 1: UPT sending from its sheet: country and receipt method, amount, recipient, confirmation, SMS code (a wrong one refused), cheque; the card pays. */
    @Test
    fun uptSendingWithItsSmsCode() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        val (activity, screen) = internationalScreen()
        val fm = activity.supportFragmentManager
        // Selects this provider's tile, then sends the send event straight to the screen's store.
        screen.select(uz.gallenex.feature.international.transactions.data.model.merchant.UptMerchantItem)
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        // The UPT sheet's send button
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenUptSending)
        idle(2000)

        // The country step opens the list, picks Russia by name, takes the first receipt method,
        // fills the single input with a card number and continues. single() fails if the method
        // asks for more than one input.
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
        // Enters 100 as the amount, then submits, with time after each step for the server's
        // answers.
        input.accept(UptInputAction.AmountInput("100"))
        idle(2000)
        input.accept(UptInputAction.Submit)
        idle(2000)
        val recipient = find<UptSendingRecipientFragment>(fm)!!.store
        // Fills the recipient's two name fields, then confirms.
        recipient.accept(ScreenAction.ValueAction("Petrov"))
        recipient.accept(ScreenAction.TextAction("Ivan"))
        recipient.accept(ScreenAction.ConfirmAction)
        idle(2000)
        val confirm = find<UptSendingConfirmFragment>(fm)!!.delegated("stateHolder") as UptSendingConfirmStore
        // Confirms with the args held in the confirm screen's own state.
        confirm.accept(UptSendingConfirmIntent.Confirm(confirm.state.value.args))
        idle(2000)

        val otp = find<UptSendingOtpFragment>(fm)!!
        // A wrong code comes first and must charge nothing.
        otp.handleEffect(OtpEvent3.ValueChanged("000000"))
        idle(1500)
        assertEquals(5_000_000.0, card.balance, 0.0)
        otp.handleEffect(OtpEvent3.ValueChanged(server.sms.getValue(PHONE)))
        idle(2000)
        assertEquals(true, find<TransferChequeFragment>(fm) != null)
        // 5 000 000 − 4 985 860 = 14 140 charged for the 100 sent.
        assertEquals(4_985_860.0, card.balance, 0.0)
    }

    /** Job 1: UPT's history from its sheet: the sent transfers by date, the received tab, a transfer's cheque. */
    @Test
    fun uptHistoryListsTransfersAndOpensACheque() {
        // Seeds one sent and one received transfer. The list starts with only the sent one.
        server.addUptTransfer(PHONE, "SEND", 10_000, "RUB", "Ivan Petrov", "Russia")
        server.addUptTransfer(PHONE, "RECEIVE", 25_000, "USD", "Olga Smirnova", "Kazakhstan")
        val (activity, screen) = internationalScreen()
        val fm = activity.supportFragmentManager
        screen.select(uz.gallenex.feature.international.transactions.data.model.merchant.UptMerchantItem)
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        // The UPT sheet's history button
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenUptHistory)
        idle(2000)

        // The flow's history root; the store, its state and the screen's actions are internal to the app's module
        val history = find<UptFlowFragment>(fm)!!.childFragmentManager.fragments.single() as UptHistoryFragment
        // The store getter is matched by name prefix, and its getters and accept are found by
        // reflection at run time.
        val store = history.javaClass.methods.first { it.name.startsWith("getStore") }.invoke(history)
        fun state() = (store.javaClass.getMethod("getState").invoke(store) as StateFlow<*>).value!!
        fun list() = state().javaClass.getMethod("getCurrentList").invoke(state()) as List<*>
        fun accept(action: Any) = store.javaClass.methods.first { it.name == "accept" }.invoke(store, action)
        // Rows without a getReceiverFullName getter give null and are dropped, so only transfer
        // rows give names.
        fun names() = list().mapNotNull { item -> item!!.javaClass.methods.firstOrNull { it.name == "getReceiverFullName" }?.invoke(item) }
        assertEquals(listOf("Ivan Petrov"), names())
        // Builds the action from its class name with argument 1. After it, the list holds only the
        // received transfer.
        accept(Class.forName("uz.myid.android.sdk.PaymentsAction2\$ShowMessageRes").getConstructor(Int::class.java).newInstance(1))
        idle(1500)
        assertEquals(listOf("Olga Smirnova"), names())
        // The received transfer is the row of class HistoryModel, and other rows are skipped.
        val received = list().first { item -> item!!.javaClass.simpleName == "HistoryModel" }!!
        accept(Class.forName("uz.myid.android.sdk.PaymentsAction2\$ShowPayment").constructors.single().newInstance(received))
        idle(1500)
        val cheque = state().javaClass.getMethod("getChequeModel").invoke(state())!!
        // The cheque's total must equal the seeded 25 000.
        assertEquals(25_000L, cheque.javaClass.getMethod("getTotalAmount").invoke(cheque))
    }

    /** Job 2: Hermes's history from its sheet: the sent transfers, a transfer's details (its cheque). */
    @Test
    fun hermesHistoryListsTransfersAndShowsDetails() {
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        // Seeds one sent transfer, whose cheque later reports the seeded 10 000 and USD.
        server.addHermesTransfer(PHONE, "Aibek Asanov", "Kyrgyzstan", 10_000, "USD", 1_282_700_00)
        val (activity, screen) = internationalScreen()
        screen.select(uz.gallenex.feature.international.transactions.data.model.merchant.HermesMerchantItem)
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        // The Hermes sheet's history button
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenHermesHistory)
        idle(2000)

        // The store and its state are internal to the app's module
        val history = find<HermesHistoryFragment>(activity.supportFragmentManager)!!
        // As in the other histories, the store and its state are reached through getters found by
        // reflection.
        val store = history.javaClass.methods.first { it.name.startsWith("getStore") }.invoke(history)
        fun state() = (store.javaClass.getMethod("getState").invoke(store) as StateFlow<*>).value!!
        val items = state().javaClass.getMethod("getItems").invoke(state()) as List<*>
        // The seeded transfer is the only HistoryModel item.
        val sent = items.filterIsInstance<uz.gallenex.feature.hermes.history.model.HistoryModel>().single()
        assertEquals("Aibek Asanov", sent.receiverFullName)
        // Sends the details action for that transfer, and the cheque is in the state after the
        // idle.
        store.javaClass.methods.first { it.name == "accept" }.invoke(store, PaymentsScreenAction.TransferDetail(sent))
        idle(1500)
        val cheque = state().javaClass.getMethod("getCheque").invoke(state()) as uz.gallenex.feature.hermes.history.model.ChequeBottomSheetModel
        assertEquals(10_000L, cheque.receiverAmount)
        assertEquals("USD", cheque.receiverCurrency)
    }

    /** Job 4: AstraSend's history from its sheet: the received transfers by date (the sent tab empty), a transfer's cheque. */
    @Test
    fun astraSendHistoryListsReceivedTransfersAndShowsACheque() {
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        server.addAstraSendReceived(PHONE, "4812009377", 10_000, "USD", "John Smith", "US")
        val (activity, screen) = internationalScreen()
        screen.select(uz.gallenex.feature.international.transactions.data.model.merchant.AstraSendMerchantItem)
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        // The AstraSend sheet's history button
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenAstraSendHistoryScreen)
        idle(2000)

        // This screen exposes its store, so no reflection is needed here.
        val store = find<AstraSendHistoryFragment>(activity.supportFragmentManager)!!.store
        // The received tab is read before any tab is selected, and its only HistoryModel item is
        // the seeded transfer.
        val received = store.state.value.currentItems.filterIsInstance<uz.gallenex.feature.astrasend.history.data.model.HistoryModel>().single()
        assertEquals("John Smith", received.sender.fullName)
        store.accept(AstraSendHistoryIntent.TabSelected(uz.gallenex.feature.astrasend.history.data.model.HistoryType.SEND))
        idle(1500)
        // The sent tab has no items.
        assertEquals(0, store.state.value.currentItems.size)
        store.accept(AstraSendHistoryIntent.TabSelected(uz.gallenex.feature.astrasend.history.data.model.HistoryType.RECEIVE))
        // Returns to the received tab and picks the item. The cheque is set at once, with no idle,
        // and its mtcn is the seeded one.
        store.accept(AstraSendHistoryIntent.ItemSelected(received))
        assertEquals("4812009377", store.state.value.cheque!!.mtcn)
        // The cheque sheet (ReceivingChequeSheet) draws it; closing it clears the cheque.
        idle(1000)
        // CloseCheque clears the cheque from the state.
        store.accept(AstraSendHistoryIntent.CloseCheque)
        idle(500)
        assertEquals(null, store.state.value.cheque)
    }

    /** Hermes sending from its sheet to Kyrgyzstan (a card, a name), 100 USD from the user's first card: the SMS code step. */
    private fun hermesCodeStep(activity: MainActivity, screen: Fragment): HermesSendingOtpFragment {
        val fm = activity.supportFragmentManager
        screen.select(uz.gallenex.feature.international.transactions.data.model.merchant.HermesMerchantItem)
        val field = screen.javaClass.getDeclaredField("stateHolder").apply { isAccessible = true }
        // The Hermes sheet's send button
        ((field.get(screen) as StoreLazyDelegate<*>).get() as UiStore).accept(ViewEventSignal.OpenHermesSending)
        idle(2000)

        val receiverScreen = find(fm, "HermesReceiverFragment")!!
        // The receiver screen's store sits behind the private stateDelegate field.
        val receiver = receiverScreen.javaClass.getDeclaredField("stateDelegate").apply { isAccessible = true }
            .let { (it.get(receiverScreen) as StoreLazyDelegate<*>).get() as CalculatorFeature }
        // Opens the country field, picks Kyrgyzstan by name from the loaded list, gives a card as
        // the pay type and a full name, then continues.
        receiver.accept(action = Actions.SelectCountryField)
        receiver.accept(action = Actions.SelectCountry(receiver.state.countryListBottomSheetModel!!.countries.first { it.name == "Kyrgyzstan" }))
        receiver.accept(action = Actions.SelectPayType("4169585312345678"))
        receiver.accept(action = Actions.ChangeFullName("Aibek Asanov"))
        receiver.accept(action = Actions.Continue)
        idle(2000)

        val amountScreen = find(fm, "HermesTransferDetailFragment")!!
        @Suppress("UNCHECKED_CAST")
        val amount = amountScreen.javaClass.getDeclaredField("viewModelHolder").apply { isAccessible = true }
            .let { (it.get(amountScreen) as StoreLazyDelegate<*>).get() as Store3<UiEvent, Any, *> }
        // The card field opens the user's cards
        amount.accept(UiEvent.ResetButtonClick)
        idle(1500)
        // Picks the first card in the dialog opened by the reset event.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        idle(1500)
        // Enters 100, then presses the transfer button.
        amount.accept(UiEvent.TextInput("100"))
        amount.accept(UiEvent.OnTransferBtnClick)
        idle(2000)
        return find<HermesSendingOtpFragment>(fm)!!
    }

    /** Job 2: Hermes sending from its sheet: the receiver (country, card, name), the amount on a card, the SMS code (a wrong one refused), the cheque; the card pays. */
    @Test
    fun hermesSendingWithItsReceiverAndCheque() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        val (activity, screen) = internationalScreen()
        val fm = activity.supportFragmentManager
        val otp = hermesCodeStep(activity, screen)
        // A wrong code comes first; it must leave no cheque and no charge.
        otp.store.codeChanged("000000")
        idle(1500)
        assertEquals(null, find<HermesSendingChequeFragment>(fm))
        assertEquals(5_000_000.0, card.balance, 0.0)
        otp.store.codeChanged(server.sms.getValue(PHONE))
        idle(2000)
        val cheque = find<HermesSendingChequeFragment>(fm)!!
        // The cheque is a dialog fragment, and its dialog must be showing.
        assertEquals(true, cheque.requireDialog().isShowing)
        // 100 USD at 12 700 sums and 1% commission
        assertEquals(5_000_000.0 - 1_282_700.0, card.balance, 0.0)
        // 100 × 12 700 = 1 270 000, plus 12 700 commission, makes the 1 282 700 charged above.
        assertEquals("100 USD", cheque.requireView().findViewById<TextView>(R.id.receiver_amount)!!.text.toString())
        assertEquals("12 700 UZS", cheque.requireView().findViewById<TextView>(R.id.commission)!!.text.toString())
    }

    /** The user leaves the app right after typing the SMS code and comes back once the bank has answered it: the cheque is shown then. */
    @Test
    fun hermesChequeShownWhenTheAppComesBack() {
        val card = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 5_000_000.0)
        val (activity, screen) = internationalScreen()
        // The right code goes in, and the activity is paused and stopped straight away.
        hermesCodeStep(activity, screen).store.codeChanged(server.sms.getValue(PHONE))
        // To the background before the answer is handled; it comes while the app is stopped
        controller.pause().stop()
        // The answer arrives while the activity is stopped, and the charge shows the server has
        // already handled it.
        idle(2000)
        assertEquals(5_000_000.0 - 1_282_700.0, card.balance, 0.0)
        // Back in the foreground, the cheque dialog must show.
        controller.restart().resume()
        idle(1000)
        // The ?. chain gives null when no cheque fragment exists, which fails the check.
        assertEquals(true, find<HermesSendingChequeFragment>(activity.supportFragmentManager)?.requireDialog()?.isShowing)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
