package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.checks
import bank.addMyGovService
import uz.myid.android.sdk.MyGovServiceFieldsFragment
import uz.myid.android.sdk.ViewBindingFragment
import uz.myid.android.sdk.MyGovServicesFragment
import bank.addCashbackPartner
import bank.addCashbackWallet
import uz.gallenex.retail.ui.main.fragments.payments.cashback.CashbackFragment
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment
import uz.myid.android.sdk.PayFragment
import uz.myid.android.sdk.PaymentByRequisiteFragment
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.mainViewModel
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.rvBtnPay
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.editTextAmount
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.labelError
import uz.myid.android.sdk.ChequeReceiptFragment
import uz.myid.android.sdk.PaymentChequeFragment
import uz.myid.android.sdk.HomeFragment
import uz.myid.android.sdk.AddHomeBottomSheet
import uz.myid.android.sdk.MyHomeFlowFragment
import uz.myid.android.sdk.VouchersFragment
import uz.myid.android.sdk.EditHomeFragment
import uz.myid.android.sdk.MyHomeCreateGroupFragment
import uz.myid.android.sdk.MyHomeEvent
import uz.myid.android.sdk.FavouritePayment
import uz.myid.android.sdk.PaymentAddListItem
import uz.gallenex.resource.text.Text
import uz.myid.android.sdk.MyHomeGroupDetailsFragment
import uz.myid.android.sdk.MyHomeCategoriesFragment
import uz.myid.android.sdk.MyHomeMerchantsFragment
import uz.myid.android.sdk.MyHomePaymentDetailsFragment
import uz.myid.android.sdk.MyHomeCreatePaymentFragment
import uz.myid.android.sdk.MyHomeSearchMerchantFragment
import uz.myid.android.sdk.MerchantsStore
import uz.myid.android.sdk.SearchIntent
import uz.myid.android.sdk.PaymentCategoryIntent
import uz.myid.android.sdk.stateHolder
import uz.myid.android.sdk.CreatePaymentIntent
import uz.myid.android.sdk.PaymentScreenAction
import uz.myid.android.sdk.PaymentsIntent
import uz.myid.android.sdk.SavedPaymentsFragment
import uz.myid.android.sdk.PaymentResultFragment
import android.widget.AutoCompleteTextView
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
import uz.myid.android.sdk.RecipientsEvent
import uz.myid.android.sdk.CardSelectDialog
import uz.myid.android.sdk.CardWalletMapper
import uz.myid.android.sdk.CardInfoMapper
import uz.myid.android.sdk.CardMapper2
import uz.myid.android.sdk.AccountToSummaryMapper
import uz.myid.android.sdk.WalletMapper
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.myid.android.sdk.StoreLazyDelegate
import uz.myid.android.sdk.OneLinkNavigator
import uz.myid.android.sdk.DepsFragment
import uz.myid.android.sdk.PaymentActions
import uz.myid.android.sdk.PaymentItemFragment
import uz.myid.android.sdk.QrPaymentMainFragment
import uz.myid.android.sdk.ScannerEvent
import uz.myid.android.sdk.TezQrPayAction
import uz.myid.android.sdk.TezQrPayFragment
import bank.addTezQrPayment
import bank.cardQrCodes

/** The payments tab's paths, from the running main screen through to their results. */
@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
    }
    private val beeline = server.addRecipient("Mobile operators", "Beeline", 1_000.0, 5_000_000.0)
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
        OneLinkNavigator.deepLinkData = null
        // A single home screen left open marks the payments as its home's (BaseMainFragment's shared flags).
        uz.myid.android.sdk.BaseMainFragment.wasShown = false
        uz.myid.android.sdk.BaseMainFragment.currentMessage = ""
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Compose draws on the choreographer's frames, which come as the looper's clock goes on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    private fun start(link: Uri? = null): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        storeSignIn(app, token)
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true).setData(link)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get().also { idle(1000) }
    }

    private fun MainActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isAdded && !it.isRemoving }

    private inline fun <reified T : Fragment> MainActivity.await(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle(20)
            val top = top()
            if (top is T && top.view != null) return top
        }
        throw AssertionError("${T::class.java.simpleName} was not shown; top: ${top()}")
    }

    /** The view that shows [text], found in the activity's windows. */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** Clicks the view (or its nearest clickable parent) that shows [text]. */
    private fun MainActivity.click(text: String) {
        val deadline = System.currentTimeMillis() + 5_000
        var view: View? = null
        while (view == null && System.currentTimeMillis() < deadline) {
            idle(20)
            view = window.decorView.withText(text)
        }
        var target = view ?: throw AssertionError("No view shows $text")
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle(300)
    }

    /**
     * Clicks the recipient [id] on the category screen. Its rows are Compose, which in a JVM shared by
     * several tests draws later states on the first test's frames only, so the click goes to the
     * screen's store as the row's click sends it, once the store has loaded its recipients.
     */
    private fun MainActivity.clickRecipient(id: Long) {
        val host = top()!!
        val field = generateSequence<Class<*>>(host.javaClass) { it.superclass }
            .firstNotNullOf { type -> type.declaredFields.firstOrNull { it.name == "viewModelHolder" } }
        field.isAccessible = true
        val store = (field.get(host) as StoreLazyDelegate<*>).get()
        val deadline = System.currentTimeMillis() + 10_000
        while (top() === host && System.currentTimeMillis() < deadline) {
            store.javaClass.getMethod("accept", RecipientsEvent::class.java).invoke(store, RecipientsEvent.RecipientClickEvent(id.toString()))
            idle(200)
        }
    }

    /** Opens the payments tab and scrolls its list to the categories at its end. */
    private fun MainActivity.paymentsTab() {
        binding.viewPager.currentItem = 2
        idle(500)
        val page = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:2")!!
        val list = page.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 5_000
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) idle(20)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle(200)
    }

    /** The payments tab's category, its recipient, then the recipient's fields form. */
    private fun MainActivity.recipientFields(): PaymentInputsFragment {
        paymentsTab()
        click("Mobile operators")
        clickRecipient(beeline.id)
        return await<PaymentInputsFragment>()
    }

    private fun PaymentInputsFragment.type(text: String) {
        val list = requireView().requireViewById<RecyclerView>(R.id.rv_fields)
        val deadline = System.currentTimeMillis() + 5_000
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) idle(20)
        (list.getChildAt(0) as EditText).setText(text)
        idle(100)
    }

    @Test
    fun thePhoneQuickActionOpensTheMobilePaymentForm() {
        val activity = start()
        activity.binding.viewPager.currentItem = 2
        idle(1000)
        activity.click(app.getString(R.string.payments_quick_action_phone_payment_title))
        val flow = activity.await<DepsFragment>()
        idle(1000)
        val form = flow.childFragmentManager.fragments.last() as PaymentItemFragment
        // The phone and the amount as the form's fields send them; the pay button goes on with them.
        form.viewModel.accept(PaymentActions.PhoneChanged("998901234567"))
        form.viewModel.accept(PaymentActions.AmountChanged("5000"))
        idle(300)
        assertTrue(form.viewModel.state.isPayEnabled)
        form.viewModel.accept(PaymentActions.Confirm)
        idle(1000)
        assertFalse(activity.supportFragmentManager.fragments.any { it is DepsFragment && !it.isRemoving })
    }

    @Test
    fun aScannedTezQrCodeIsPaidFromTheCard() {
        val code = server.addTezQrPayment("Korzinka", 2_500_000)
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        val activity = start()
        activity.binding.viewPager.currentItem = 2
        idle(1000)
        activity.click(app.getString(R.string.payments_quick_action_scan_qr_title))
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun <T> find(type: Class<T>): T {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                idle(20)
                all(activity.supportFragmentManager).filterIsInstance(type).firstOrNull { (it as Fragment).view != null }?.let { return it }
            }
            throw AssertionError("${type.simpleName} was not shown")
        }
        // The camera's reading handed to the scanner screen as its scanner host does: the bank checks it, TezQR opens.
        find(QrPaymentMainFragment::class.java).viewModel.accept(ScannerEvent.ResultReceived(code))
        val pay = find(TezQrPayFragment::class.java)
        assertEquals("Korzinka", pay.viewModel.innerStateFlow.value.footerState.name)
        // The merchant's name (as its click sends it) opens the code's details, the bank's, in their dialog.
        pay.viewModel.accept(TezQrPayAction.OnReceiverClick)
        idle(500)
        assertEquals(listOf("Merchant" to "Korzinka"), pay.viewModel.innerStateFlow.value.recipientBottomSheetInfoDialog)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
        pay.viewModel.accept(TezQrPayAction.OnRecipientInfoDialogClose)
        idle(500)
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
        pay.viewModel.accept(TezQrPayAction.OnPayButtonClick)
        find(ChequeReceiptFragment::class.java)
        assertEquals(1_225_000.0, server.users.getValue(PHONE).cards.first().balance, 0.001)
    }

    @Test
    fun aTezQrPaymentBeyondTheCardsBalanceIsRefused() {
        val code = server.addTezQrPayment("Korzinka", 200_000_000)
        val activity = start()
        activity.qrScanner().viewModel.accept(ScannerEvent.ResultReceived(code))
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var pay: TezQrPayFragment? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (pay == null && System.currentTimeMillis() < deadline) {
            idle(20)
            pay = all(activity.supportFragmentManager).filterIsInstance<TezQrPayFragment>().firstOrNull { it.view != null }
        }
        // 2 000 000 sums from a card of 1 250 000: the bank refuses, its answer stands under the merchant.
        pay!!.viewModel.accept(TezQrPayAction.OnPayButtonClick)
        while (pay.viewModel.innerStateFlow.value.footerState.isLoading && System.currentTimeMillis() < deadline + 5_000) idle(20)
        assertEquals("Not enough funds", pay.viewModel.innerStateFlow.value.footerState.error)
        assertEquals(1_250_000.0, server.users.getValue(PHONE).cards.first().balance, 0.001)
    }

    /** The payments tab's "Scan QR": the QR flow's main screen (the camera granted). */
    private fun MainActivity.qrScanner(): QrPaymentMainFragment {
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        binding.viewPager.currentItem = 2
        idle(1000)
        click(app.getString(R.string.payments_quick_action_scan_qr_title))
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle(20)
            all(supportFragmentManager).filterIsInstance<QrPaymentMainFragment>().firstOrNull { it.view != null }?.let { return it }
        }
        throw AssertionError("QrPaymentMainFragment was not shown")
    }

    @Test
    fun theAnorCheckTabShowsTheCardsOwnQrCode() {
        val main = start().qrScanner()
        // The Anor check tab, as its tab's click sends it: the first card's own code, made by the bank, with its barcode.
        main.viewModel.accept(ScannerEvent.CodeReceived(1))
        val deadline = System.currentTimeMillis() + 10_000
        while (main.viewModel.state.qrKey == null && System.currentTimeMillis() < deadline) idle(20)
        val state = main.viewModel.state
        assertEquals(server.users.getValue(PHONE).cards.first().id, server.cardQrCodes[state.qrKey])
        assertTrue(state.qrCodeBitmap != null && state.barCodeBitmap != null && state.remainingSeconds > 0)
        // The write-off card's cell (as its click sends it) opens the card sheet; the card picked there gets its own code.
        val humo = server.addCard(PHONE, "Humo", "9860123412341234", "HUMO", 500_000.0)
        main.viewModel.accept(ScannerEvent.OnCardClicked)
        idle(500)
        val sheet = main.requireActivity().supportFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
        val card = runBlocking { AppGraph.get(app).mainRepository.getCards().getOrThrow() }.single { it.id == humo.id }
        sheet.onCardSelected(CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper()).mapCard(card))
        val until = System.currentTimeMillis() + 10_000
        while (server.cardQrCodes[main.viewModel.state.qrKey] != humo.id && System.currentTimeMillis() < until) idle(20)
        assertEquals(humo.id, server.cardQrCodes[main.viewModel.state.qrKey])
    }

    @Test
    fun theAnorCheckTabWithoutACardOpensAddingOne() {
        server.users.getValue(PHONE).cards.clear()
        val activity = start()
        activity.qrScanner().viewModel.accept(ScannerEvent.CodeReceived(1))
        activity.await<uz.myid.android.sdk.AddCardFragment>()
    }

    @Test
    fun aScannedRecipientCodeOpensItsPayment() {
        val activity = start()
        // A recipient's code read by the scanner: the bank names the recipient, its fields open.
        activity.qrScanner().viewModel.accept(ScannerEvent.ResultReceived("{\"type\":\"SERVICE\",\"rid\":${beeline.id}}"))
        val fields = activity.await<PaymentInputsFragment>()
        fields.type("901234567")
        fields.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        activity.await<PayFragment>()
    }

    @Test
    fun aServiceIsPaidFromACard() {
        val activity = start()
        activity.payBeeline()
        // The paid check's cheque follows: the sum paid and the recipient.
        val cheque = activity.await<ChequeReceiptFragment>()
        assertEquals(app.getString(R.string.payment_success), cheque.getBinding().text0.text.toString())
        assertTrue(cheque.getBinding().textViewSum.text.contains("15"))
        assertEquals("Beeline", cheque.getBinding().textViewReceiver.text.toString())
    }

    @Test
    fun aServiceCanBePaidFromAWallet() {
        val activity = start()
        val fields = activity.recipientFields()
        fields.type("901234567")
        fields.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        val pay = activity.await<PayFragment>()
        // The card sheet's wallet row hands back a wallet holding 50 000 sums; 15 000 typed can be paid.
        pay.requireView().requireViewById<View>(R.id.containerCard).performClick()
        idle(1000)
        val sheet = pay.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
        sheet.onWalletSelected(CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper())
            .mapWallet(Wallet(id = 7, account = "20208000900000000007", currency = "UZS", name = "Wallet", sOut = 50_000.0)))
        idle(300)
        pay.requireView().requireViewById<EditText>(R.id.etAmount).setText("15000")
        idle(100)
        assertTrue(pay.requireView().requireViewById<View>(R.id.btnPay).isEnabled)
    }

    @Test
    fun aSavedPaymentIsPaidAgain() {
        val activity = start()
        activity.payBeeline()
        activity.await<ChequeReceiptFragment>().getBinding().btnChequeClose.performClick()
        idle(300)
        // Back from the payment's screens to the main screen.
        while (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.onBackPressedDispatcher.onBackPressed()
            idle(300)
        }
        // The home's saved payments: the section's "all" button opens their list.
        activity.binding.viewPager.currentItem = 0
        idle(500)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val section = home.binding.sectionsContainer.getChildAt(activity.viewModel.homeSections.value!!.indexOf("SECTION_SAVED"))
        section.findViewById<View>(R.id.infoButton)!!.performClick()
        val saved = activity.await<SavedPaymentsFragment>()
        // The list is pulled to refresh: the payment just made stands in it.
        val refresh = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(saved.binding.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(1000)
        saved.binding.recyclerView.getChildAt(0).performClick()
        // The saved payment's cheque screen: the bank checks it again; the account, the card and the amount.
        val cheque = activity.await<PaymentChequeFragment>()
        idle(1000)
        assertEquals(View.GONE, cheque.binding.loadingOverlay.visibility)
        fun View.autoComplete(): AutoCompleteTextView? = this as? AutoCompleteTextView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).autoComplete() } }
        val accounts = cheque.binding.accountsContainer.autoComplete()!!
        accounts.onItemClickListener.onItemClick(null, null, 0, 0L)
        cheque.binding.accountSelector.performClick()
        idle(1000)
        val sheet = cheque.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
        val card = runBlocking { AppGraph.get(app).mainRepository.getCards().getOrThrow() }.first()
        sheet.onCardSelected(CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper()).mapCard(card))
        idle(300)
        cheque.binding.editTextAmount.setText("5000")
        idle(300)
        cheque.binding.buttonPay.performClick()
        activity.await<PaymentResultFragment>()
        assertEquals(1_230_000.0, server.users.getValue(PHONE).cards.single().balance, 0.001)
    }

    @Test
    fun aHomeIsCreatedFromTheHomeTab() {
        val activity = start()
        // The home tab's my-home section: its add button opens the sheet that names the new home.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val section = home.binding.sectionsContainer.getChildAt(activity.viewModel.homeSections.value!!.indexOf("SECTION_MY_HOME"))
        section.findViewById<View>(R.id.addButton)!!.performClick()
        val sheet = activity.await<AddHomeBottomSheet>()
        // A home needs a name: adding stays off until one is typed.
        assertFalse(sheet.binding.btnAddHome.isEnabled)
        sheet.binding.etHomeName.setText("Dacha")
        sheet.binding.btnAddHome.performClick()
        // The bank keeps the home; its screen opens, whose add-service button opens the home's group details.
        activity.await<VouchersFragment>().requireView().requireViewById<View>(R.id.btnAddService).performClick()
        val flow = activity.await<MyHomeFlowFragment>()
        idle(1000)
        val details = flow.childFragmentManager.fragments.single() as MyHomeGroupDetailsFragment
        assertEquals("Dacha", details.viewModel.state.groupName)
        assertEquals(listOf("Dacha"), server.users.getValue(PHONE).homes.map { it.name })
        // Adding a payment to it (the screen's add button) opens the payment categories.
        details.viewModel.accept(PaymentsIntent.OnAddPaymentClick)
        idle(1500)
        val categories = flow.childFragmentManager.fragments.last() as MyHomeCategoriesFragment
        // A category opens its merchants (the bank's recipients of that category).
        categories.requireView().withText("Mobile operators")!!.performClick()
        idle(1500)
        val merchants = flow.childFragmentManager.fragments.last() as MyHomeMerchantsFragment
        // A merchant opens the payment's form; the payment, checked by the bank, is added to the home.
        merchants.requireView().withText("Beeline")!!.performClick()
        idle(1500)
        val newPayment = flow.childFragmentManager.fragments.last() as MyHomeCreatePaymentFragment
        newPayment.viewModel.accept(CreatePaymentIntent.NameChanged("My phone"))
        newPayment.viewModel.accept(CreatePaymentIntent.AmountChanged("10000"))
        // A phone number the bank's check refuses keeps the form open with the bank's answer.
        newPayment.viewModel.accept(CreatePaymentIntent.AccountChanged("1234"))
        newPayment.viewModel.accept(CreatePaymentIntent.OnSaveClicked)
        idle(1000)
        assertEquals("Wrong phone number", ShadowToast.getTextOfLatestToast())
        assertTrue(flow.childFragmentManager.fragments.last() is MyHomeCreatePaymentFragment)
        newPayment.viewModel.accept(CreatePaymentIntent.AccountChanged("901234567"))
        newPayment.viewModel.accept(CreatePaymentIntent.OnSaveClicked)
        idle(1500)
        assertTrue(flow.childFragmentManager.fragments.last() is MyHomeGroupDetailsFragment)
        assertEquals(listOf("Beeline"), details.viewModel.state.payments.map { it.name })
    }

    @Test
    fun aHomeIsEditedFromItsScreen() {
        server.addHome(PHONE, "Dacha")
        val activity = start()
        // The home tab's my-home row opens the home's screen.
        activity.click("Dacha")
        // Its edit button opens the edit screen with the home's name; saved, the bank keeps the new fields.
        activity.await<VouchersFragment>().requireView().requireViewById<View>(R.id.btnEdit).performClick()
        val edit = activity.await<EditHomeFragment>()
        assertEquals("Dacha", edit.binding.etHomeName.text.toString())
        edit.binding.etHomeName.setText("Country house")
        edit.binding.etStreetName.setText("Navoi")
        edit.binding.etHomeNumber.setText("5")
        edit.binding.btnSave.performClick()
        activity.await<VouchersFragment>()
        val saved = server.users.getValue(PHONE).homes.single()
        assertEquals(listOf("Country house", "Navoi", "5"), listOf(saved.name, saved.address, saved.location))
    }

    @Test
    fun aHomesNewPaymentFindsItsMerchantBySearch() {
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val section = home.binding.sectionsContainer.getChildAt(activity.viewModel.homeSections.value!!.indexOf("SECTION_MY_HOME"))
        section.findViewById<View>(R.id.addButton)!!.performClick()
        val sheet = activity.await<AddHomeBottomSheet>()
        sheet.binding.etHomeName.setText("Dacha")
        sheet.binding.btnAddHome.performClick()
        activity.await<VouchersFragment>().requireView().requireViewById<View>(R.id.btnAddService).performClick()
        val flow = activity.await<MyHomeFlowFragment>()
        idle(1000)
        (flow.childFragmentManager.fragments.single() as MyHomeGroupDetailsFragment).viewModel.accept(PaymentsIntent.OnAddPaymentClick)
        idle(1500)
        // The categories' search (as the screen's store takes it) opens the merchant search through the flow's handler.
        (flow.childFragmentManager.fragments.last() as MyHomeCategoriesFragment).viewModel.accept(PaymentCategoryIntent.OnSearchClick)
        idle(1500)
        val search = flow.childFragmentManager.fragments.last() as MyHomeSearchMerchantFragment
        val provider = MyHomeSearchMerchantFragment::class.java.getDeclaredField("viewModelProvider").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val store = (provider.get(search) as StoreLazyDelegate<MerchantsStore>).get()
        // A query finds the bank's recipients by name, 500 ms after the last keystroke.
        store.accept(SearchIntent.QueryChanged("bee"))
        idle(1500)
        assertEquals(listOf("Beeline"), store.stateHolder().value.resultItems.map { it.name })
    }

    @Test
    fun aHomeGroupIsMadeOfASavedPayment() {
        server.addHome(PHONE, "Dacha")
        val activity = start()
        activity.payBeeline()
        activity.await<ChequeReceiptFragment>().getBinding().btnChequeClose.performClick()
        idle(300)
        while (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.onBackPressedDispatcher.onBackPressed()
            idle(300)
        }
        activity.binding.viewPager.currentItem = 0
        idle(500)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val section = home.binding.sectionsContainer.getChildAt(activity.viewModel.homeSections.value!!.indexOf("SECTION_MY_HOME"))
        section.findViewById<View>(R.id.addButton)!!.performClick()
        // A user with homes gets the create-group form.
        val flow = activity.await<MyHomeFlowFragment>()
        idle(1500)
        val form = flow.childFragmentManager.fragments.single() as MyHomeCreateGroupFragment
        // The create-group form: its name and the saved payment picked from its list (as the name row and the payment
        // row send them to the screen's store), then create.
        form.viewModel.accept(MyHomeEvent.GroupNameChanged("Home 2", true))
        val saved = form.viewModel.state.availablePayments.filterIsInstance<FavouritePayment>().single()
        form.viewModel.accept(MyHomeEvent.OnPaymentItemClick(PaymentAddListItem(Text.Plain(saved.name.orEmpty()), saved.id, saved.id)))
        idle(300)
        // A new payment (the form's add button): a category, its merchant, the payment's form (name, account, amount),
        // which the bank checks; the form hands the payment back to the create-group form.
        server.addRecipient("Utilities", "Water", 1_000.0, 5_000_000.0)
        form.viewModel.accept(MyHomeEvent.OnAddPaymentClick)
        idle(1500)
        (flow.childFragmentManager.fragments.last() as MyHomeCategoriesFragment).requireView().withText("Utilities")!!.performClick()
        idle(1500)
        (flow.childFragmentManager.fragments.last() as MyHomeMerchantsFragment).requireView().withText("Water")!!.performClick()
        idle(1500)
        val newPayment = flow.childFragmentManager.fragments.last() as MyHomeCreatePaymentFragment
        newPayment.viewModel.accept(CreatePaymentIntent.NameChanged("Water"))
        newPayment.viewModel.accept(CreatePaymentIntent.AccountChanged("123456"))
        newPayment.viewModel.accept(CreatePaymentIntent.AmountChanged("20000"))
        newPayment.viewModel.accept(CreatePaymentIntent.OnSaveClicked)
        idle(1500)
        assertTrue(flow.childFragmentManager.fragments.last() is MyHomeCreateGroupFragment)
        assertEquals(2, form.viewModel.state.addedPayments.size)
        form.requireView().findViewById<View>(R.id.myhome_create_group_btn_create)!!.performClick()
        idle(1500)
        // The new home opens with its payment.
        val details = flow.childFragmentManager.fragments.single() as MyHomeGroupDetailsFragment
        assertEquals("Home 2", details.viewModel.state.groupName)
        assertEquals(listOf("Beeline", "Water"), details.viewModel.state.payments.map { it.name })
        // The payment's row opens its details; deleting it (confirmed) takes it out of the home.
        details.viewModel.accept(PaymentsIntent.OnPaymentClick(details.viewModel.state.payments.first()))
        idle(1500)
        val payment = flow.childFragmentManager.fragments.last() as MyHomePaymentDetailsFragment
        assertEquals("Beeline", payment.viewModel.state.payment?.name)
        // Pay opens the payment's cheque screen over the main screen (the host's openPayment); back returns to the details.
        payment.viewModel.accept(PaymentScreenAction.OnPayClick)
        assertEquals("Beeline", activity.await<PaymentChequeFragment>().binding.textTitle.text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
        payment.viewModel.accept(PaymentScreenAction.OnDeleteClick)
        assertTrue(payment.viewModel.state.isDialogOpen)
        payment.viewModel.accept(PaymentScreenAction.OnConfirmDeletePayment)
        idle(1500)
        assertTrue(flow.childFragmentManager.fragments.last() is MyHomeGroupDetailsFragment)
        assertEquals(listOf("Water"), details.viewModel.state.payments.map { it.name })
        val home2 = server.users.getValue(PHONE).homes.single { it.name == "Home 2" }
        assertEquals(listOf("Water"), server.users.getValue(PHONE).savedPayments.filter { it.first == home2.id }.map { it.second.get("name").asString })
    }

    private fun MainActivity.payBeeline() = payFrom(recipientFields())

    /** The recipient's fields filled and continued, then the pay screen: the card, 15 000, pay; the card pays them. */
    private fun MainActivity.payFrom(fields: PaymentInputsFragment) {
        val activity = this
        fields.type("901234567")
        fields.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        val pay = activity.await<PayFragment>()
        // The card sheet lists the user's cards; its card row hands the chosen one back.
        pay.requireView().requireViewById<View>(R.id.containerCard).performClick()
        idle(1000)
        val sheet = pay.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
        val card = runBlocking { AppGraph.get(app).mainRepository.getCards().getOrThrow() }.first()
        sheet.onCardSelected(CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper()).mapCard(card))
        idle(300)
        pay.requireView().requireViewById<EditText>(R.id.etAmount).setText("15000")
        idle(100)
        pay.requireView().requireViewById<View>(R.id.btnPay).performClick()
        idle(1500)
        assertEquals(1_235_000.0, server.users.getValue(PHONE).cards.single().balance, 0.001)
    }

    @Test
    fun aServiceLinkOpensTheServicesFields() {
        // A OneLink to pay a service opens the app; the link's values come from the OneLink SDK
        // once the main screen runs, which then opens the service's fields.
        OneLinkNavigator.deepLinkData = mapOf("deep_link_value" to "pay_serviceid", "deep_link_sub1" to beeline.id.toString())
        val activity = start(Uri.parse("https://applink.example/pay"))
        activity.viewModel.oneLinkReceived.value = true
        val fields = activity.await<PaymentInputsFragment>()
        fields.type("901234567")
        fields.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        activity.await<PayFragment>()
    }

    @Test
    fun aScannerLinkAsksForTheCamera() {
        val activity = start()
        // A bank link to the QR scanner: the scanner needs the camera, which the app asks for first.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://mobilebank.example/qr_scanner")))
        idle(300)
        assertEquals(listOf(android.Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun anEmptyRequiredFieldIsRefused() {
        val activity = start()
        val fields = activity.recipientFields()
        fields.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        idle(500)
        assertEquals(app.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.top() is PaymentInputsFragment)
    }

    @Test
    fun theBankRefusesAWrongAccountAtTheCheck() {
        val activity = start()
        val fields = activity.recipientFields()
        fields.type("12345")
        fields.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        idle(1000)
        assertEquals("Wrong phone number", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cashbackOpensItsRaiseScreenAndItsCategories() {
        val water = server.addRecipient("Utilities", "Water", 1_000.0, 5_000_000.0)
        server.addCashbackPartner("Utilities", 5.0)
        server.addCashbackWallet(PHONE, 12_345.0)
        val activity = start()
        // The home's cashback section opens the cashback screen: the cashback wallet and the partners' categories.
        activity.click("Cashback")
        val cashback = activity.await<CashbackFragment>()
        val grid = cashback.binding.recyclerView
        val deadline = System.currentTimeMillis() + 5_000
        while (grid.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) idle(20)
        idle(200)
        assertTrue(cashback.binding.cashbackContainer.buttonCashbackRaise.isEnabled)
        assertTrue(cashback.binding.cashbackContainer.textAmount.text.filter { it.isDigit() }.startsWith("12345"))
        assertEquals(1, grid.adapter!!.itemCount)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        val row = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Utilities", row.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("5.0%", row.requireViewById<TextView>(R.id.percentage).text.toString())
        // The raise button opens the cashback raise screen on the cashback wallet.
        cashback.binding.cashbackContainer.buttonCashbackRaise.performClick()
        val raise = activity.await<CashbackRaiseFragment>()
        val source = raise.requireView().requireViewById<View>(R.id.containerWallet)
        val until = System.currentTimeMillis() + 5_000
        while (source.requireViewById<TextView>(R.id.amount).text.isEmpty() && System.currentTimeMillis() < until) idle(20)
        assertTrue(source.requireViewById<TextView>(R.id.amount).text.filter { it.isDigit() }.startsWith("12345"))
        // 4.35 sums typed are 435 tiyin to pay.
        raise.requireView().requireViewById<EditText>(R.id.editAmount).setText("4.35")
        idle(300)
        assertEquals("4.35 UZS", raise.requireView().requireViewById<TextView>(R.id.textAmountToPay).text.toString())
        activity.supportFragmentManager.popBackStack()
        idle(500)
        // The category opens its recipients, and a recipient its fields, as on the payments tab.
        row.performClick()
        idle(1000)
        assertEquals("RecipientFragmentHost", activity.top()!!.javaClass.simpleName)
        activity.clickRecipient(water.id)
        activity.await<PaymentInputsFragment>()
        // Back to the cashback screen, whose back button closes it.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); idle(300) }
        val toolbar = activity.await<CashbackFragment>().binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        idle(500)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aCashbackCategorysServiceIsPaid() {
        val water = server.addRecipient("Utilities", "Water", 1_000.0, 5_000_000.0)
        server.addCashbackPartner("Utilities", 5.0)
        val activity = start()
        activity.click("Cashback")
        val grid = activity.await<CashbackFragment>().binding.recyclerView
        val deadline = System.currentTimeMillis() + 5_000
        while (grid.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) idle(20)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // The partners' category, its recipient, its fields, the pay screen, the payment and its cheque.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(1000)
        activity.clickRecipient(water.id)
        activity.payFrom(activity.await<PaymentInputsFragment>())
        assertEquals("Water", activity.await<ChequeReceiptFragment>().getBinding().textViewReceiver.text.toString())
    }

    @Test
    fun aGovernmentServiceFormIsFilledAndSent() {
        val service = server.addMyGovService("Certificate of residence", "residence", listOf("Street" to "street", "House" to "house"))
        val activity = start()
        // The services tab's government services, the service's reference, then its form.
        activity.binding.viewPager.currentItem = 4
        idle(1000)
        val tab = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        tab.requireView().findViewById<View>(R.id.serviceGovernmental)!!.performClick()
        val catalogue = activity.await<MyGovServicesFragment>()
        val deadline = System.currentTimeMillis() + 5_000
        while (catalogue.adapter.itemCount == 0 && System.currentTimeMillis() < deadline) idle(20)
        val list = (catalogue.requireView() as ViewGroup).getChildAt(1) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val info = activity.await<ViewBindingFragment>()
        while (!info.binding.btnContinue.isClickable && System.currentTimeMillis() < deadline) idle(20)
        info.binding.btnContinue.performClick()
        val form = activity.await<MyGovServiceFieldsFragment>()
        while (form.binding.linearFields.childCount < 2 && System.currentTimeMillis() < deadline + 5_000) idle(20)
        val (street, house) = (0..1).map { form.binding.linearFields.getChildAt(it) as EditText }
        assertEquals(listOf("Street", "House"), listOf(street.hint, house.hint).map { it.toString() })
        // An empty field: the bank refuses the request and the form can be sent again.
        street.setText("Navoi 5")
        form.binding.rvBtnContinue.performClick()
        idle(1000)
        assertTrue(service.requests.isEmpty())
        assertTrue(form.binding.rvBtnContinue.isClickable)
        house.setText("12")
        form.binding.rvBtnContinue.performClick()
        idle(1000)
        assertEquals(listOf(PHONE to mapOf("street" to "Navoi 5", "house" to "12")), service.requests.toList())
        // The form's back button returns to the service's reference, and its back button to the catalogue.
        form.binding.imageViewBack.performClick()
        idle(500)
        val reference = activity.supportFragmentManager.fragments.filterIsInstance<ViewBindingFragment>().single()
        assertTrue(reference.isResumed)
        reference.binding.imageViewBack.performClick()
        idle(500)
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<MyGovServicesFragment>().single().isResumed)
    }

    @Test
    fun theBankDetailsQuickActionOpensThePaymentByRequisites() {
        val activity = start()
        activity.binding.viewPager.currentItem = 2
        idle(1000)
        activity.click(app.getString(R.string.payments_quick_action_bank_details_title))
        val screen = activity.await<PaymentByRequisiteFragment>()
        // Its payment to an account opens the requisite payment form.
        screen.binding.layoutToAccount.performClick()
        val form = activity.await<RequisitePayFragment2>()
        // Paid through to the cheque: 100 000 sums from the card to an account of the bank, with 1% commission.
        server.addAccount(PHONE, "20208000900000000001", "UZS", 0.0)
        form.mainViewModel.selectedCardLiveData.value = form.mainViewModel.cardsLiveData.value!!.first()
        form.binding.inputPin.setText("20208000900000000001")
        idle(1000)
        form.binding.editTextAmount.setText("100000")
        assertTrue(form.canSubmit.get())
        // A cleared amount cannot be paid; typed again, it can.
        form.binding.editTextAmount.setText("")
        assertFalse(form.canSubmit.get())
        form.binding.editTextAmount.setText("100000")
        assertTrue(form.canSubmit.get())
        form.binding.rvBtnPay.performClick()
        val review = form.awaitChild<uz.myid.android.sdk.RequisiteReviewDialog>("review")
        review.requireView().requireViewById<View>(R.id.reviewConfirm).performClick()
        form.awaitChild<uz.myid.android.sdk.RequisiteChequeDialog>("cheque")
        assertEquals(1_149_000.0, server.users.getValue(PHONE).cards.first().balance, 0.001)
        // Turning the phone with the cheque open: made again without its data and listener, it closes.
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        controller.recreate()
        idle(1000)
        assertTrue(all(controller.get().supportFragmentManager).none { it is uz.myid.android.sdk.RequisiteChequeDialog })
    }

    @Test
    fun theBankRefusesAnAccountItDoesNotHold() {
        val activity = start()
        activity.binding.viewPager.currentItem = 2
        idle(1000)
        activity.click(app.getString(R.string.payments_quick_action_bank_details_title))
        activity.await<PaymentByRequisiteFragment>().binding.layoutToAccount.performClick()
        val form = activity.await<RequisitePayFragment2>()
        form.mainViewModel.selectedCardLiveData.value = form.mainViewModel.cardsLiveData.value!!.first()
        form.binding.inputPin.setText("20208000900000000002")
        idle(1000)
        form.binding.editTextAmount.setText("100000")
        // The bank's answer stands under the account, and the payment cannot be sent.
        assertEquals("Account not found", form.binding.labelError.text.toString())
        assertFalse(form.canSubmit.get())
    }

    private inline fun <reified T : Fragment> Fragment.awaitChild(tag: String): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle(20)
            (childFragmentManager.findFragmentByTag(tag) as? T)?.takeIf { it.view != null }?.let { return it }
        }
        throw AssertionError("$tag was not shown")
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
    }
}
