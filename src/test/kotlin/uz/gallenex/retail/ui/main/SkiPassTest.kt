/*
 * Drives the resort flow of the main activity under Robolectric against a local bank server seeded
 * with one user, one card and the resort's data. Each test signs in through two authenticate calls
 * and stores the token. It then reaches the resort's main screen from the payments page by sending
 * a recipient event, through reflection, into the category screen's store. From there it walks
 * screens that it finds by class simple name among resumed fragments at every nesting level. Waits
 * poll the main looper and give up after five seconds. Teardown stops the server, clears the base
 * URL property and resets static click and home-screen flags that would otherwise carry over to
 * the next test in the same process.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.AMIRSOY_RECIPIENT_ID
import bank.seedSkiResort
import bank.seedHomeService
import bank.seedWalkingTicket
import bank.seedVoucher
import uz.gallenex.uikit.view.button.Button
import uz.myid.android.sdk.RecipientsEvent
import uz.myid.android.sdk.StoreLazyDelegate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import java.time.Duration
import uz.gallenex.uikit.view.pageheader.PageHeader
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.ClickDebounce
import uz.myid.android.sdk.HomeFragment
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.AccountToSummaryMapper
import uz.myid.android.sdk.CardInfoMapper
import uz.myid.android.sdk.CardMapper2
import uz.myid.android.sdk.CardSelectDialog
import uz.myid.android.sdk.CardWalletMapper
import uz.myid.android.sdk.WalletMapper

/**
 * The ski resort (Amirsoy) from the payments tab: the resort's recipient opens its flow, whose
 * screens work on the bank's ski-pass cards, vouchers, walking tickets and payments.
 */
@RunWith(RobolectricTestRunner::class)
class SkiPassTest {
    /**
     * Seeding runs in the field initializer, so every test starts with the resort data and one
     * card of 1 250 000. Tests then change balances directly on the server's card objects.
     */
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        seedSkiResort()
    }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        // Set per test instance, before any test body asks for the app's graph.
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        // Wrapped in runCatching because the error tests stop the server themselves before
        // teardown runs.
        runCatching { server.stop() }
        System.clearProperty("bank.base.url")
        // The timestamp is static and outlives the test; zeroing it here keeps the next test's
        // first tap from being dropped.
        ClickDebounce.lastClickTime = 0L
        // A single home screen left open marks the payments as its home's (BaseMainFragment's shared flags).
        uz.myid.android.sdk.BaseMainFragment.wasShown = false
        uz.myid.android.sdk.BaseMainFragment.currentMessage = ""
    }

    /**
     * Runs the main looper repeatedly for about [millis] of wall-clock time. The 10 ms sleeps let
     * background work post its results in between.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits until [find] gives something, for at most five seconds. */
    private fun <T : Any> await(find: () -> T?): T {
        // The deadline is fixed once. [find] runs after every looper pass, so a value posted by
        // the last pass is still seen before the deadline check. The error is thrown only when
        // [find] has returned null past the deadline.
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("Not shown in time")
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first list of the view and every descendant, each parent before its children. A view
     * that is not a ViewGroup gives a list of just itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Buttons and EditTexts extend TextView, so their texts are included, in tree order.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Takes the first TextView whose text equals [text] exactly, then walks up the parent chain,
     * starting at the label itself, to the nearest view with a click listener, and clicks it. This
     * way a row whose listener sits on its container is clicked through its label. Both first
     * calls throw if no such text or listener exists.
     */
    private fun clickText(root: View, text: String) =
        views(root).filterIsInstance<TextView>().first { it.text.toString() == text }.let { view ->
            generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }

    /**
     * Each fragment is followed by its child fragments, recursively, so dialogs and nested screens
     * are searched too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The screen of the Amirsoy flow named [name], once it is resumed. */
    private fun MainActivity.shown(name: String): Fragment? =
        fragments(supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.isResumed && it.view != null }

    /** Signs in as a client, opens the main screen, and goes from the payments tab to the resort's main screen. */
    private fun openSkiResort(): MainActivity {
        val activity = signIn()
        // Position 2 of the pager is the page whose tag openSkiResortFromPayments looks up.
        activity.binding.viewPager.currentItem = 2
        idle(500)
        return openSkiResortFromPayments(activity)
    }

    /** Signs in as a client and opens the main screen. */
    private fun signIn(): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            // The first answer gives the hash. The second call sends it back with the code the
            // server stored for the phone, and the !! fails the test if that answer has no token.
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        // Saves the token as the app's repository does, before the activity is built, so the
        // activity starts from a stored sign-in.
        storeSignIn(app, token)
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        // setup() takes the activity through create, start and resume, so its pager and first
        // pages exist on return.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** From the payments tab to the resort's main screen. */
    private fun openSkiResortFromPayments(activity: MainActivity): MainActivity {
        // FragmentPagerAdapter-style tag: pager id and position 2.
        val page = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:2")!!
        val list = page.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // The row may only be bound once it is scrolled into view. Each poll scrolls to the last
        // item, runs the looper so the layout happens, and looks for the label, repeating until
        // the list has loaded.
        await {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            texts(list).firstOrNull { it == "Leisure" }
        }
        clickText(list, "Leisure")
        idle(500)
        // The category lists the resort among its recipients from the bank; a tap on its row goes to the category's store
        val category = activity.supportFragmentManager.fragments.last()
        // The store sits in a private field named viewModelHolder on the fragment's class or one
        // of its superclasses. The walk up the hierarchy returns the first class that declares it,
        // and firstNotNullOf throws if none does.
        val holder = generateSequence<Class<*>>(category.javaClass) { it.superclass }
            .firstNotNullOf { type -> type.declaredFields.firstOrNull { it.name == "viewModelHolder" } }
            .apply { isAccessible = true }
        val store = (holder.get(category) as StoreLazyDelegate<*>).get()
        await {
            // The store is star-projected, so accept is looked up by name with a RecipientsEvent
            // parameter and invoked reflectively. Sending it inside await repeats the event on
            // every poll until the resort's main screen is resumed, so a store that was not ready
            // for the first event gets another. The id goes in as a string.
            store.javaClass.getMethod("accept", RecipientsEvent::class.java).invoke(store, RecipientsEvent.RecipientClickEvent(AMIRSOY_RECIPIENT_ID.toString()))
            idle(200)
            activity.shown("AmirsoyMainFragment")
        }
        return activity
    }

    /** Clicks the button of the main screen's section hint [id] ("All", "History"). */
    private fun clickHint(main: Fragment, id: Int) =
        views(main.requireView().requireViewById(id)).filterIsInstance<Button>().first().performClick()

    /** Opens the cards list from the main screen's ski-pass section, then the add screen from its header, and fills the form. */
    private fun openAddCard(activity: MainActivity, number: String, firstName: String, lastName: String): Fragment {
        val list = openAddScreen(activity)
        // The add screen must be resumed before its fields can be filled.
        val add = await { activity.shown("AmirsoyAddSkiPassCardFragment") }
        add.requireView().requireViewById<EditText>(R.id.input_card_number).setText(number)
        add.requireView().requireViewById<EditText>(R.id.input_first_name).setText(firstName)
        add.requireView().requireViewById<EditText>(R.id.input_last_name).setText(lastName)
        // Runs the looper briefly so work posted by the text changes completes before the click.
        idle(100)
        // The app's click guard drops a click within 500 ms of the one before (in an earlier test too)
        ClickDebounce.lastClickTime = 0L
        // Also moves the looper's clock forward 600 ms, so the guard's window has passed on the
        // scheduler's time as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        add.requireView().requireViewById<android.widget.Button>(R.id.btn_add_card).performClick()
        // Gives the list screen rather than the add screen, so callers can read its rows once the
        // add screen closes.
        return list
    }

    /** Opens the cards list from the main screen's ski-pass section, then the add screen from its header; gives the list. */
    private fun openAddScreen(activity: MainActivity): Fragment {
        // The section hint's button opens the cards list. The header's action button opens a
        // DocumentFragment of kinds to add, and the "Ski pass card" row there opens the add form.
        clickHint(activity.shown("AmirsoyMainFragment")!!, R.id.amirsoy_ski_pass_section_hint)
        val list = await { activity.shown("AmirsoySkiPassCardsListFragment") }
        list.requireView().requireViewById<PageHeader>(R.id.page_header).actionButton.performClick()
        val actions = await { activity.shown("DocumentFragment") }
        clickText(actions.requireView(), "Ski pass card")
        return list
    }

    /** Taps the date field [field] of [screen] and picks [year]-[month]-[day] in the date picker. */
    private fun pickDate(activity: MainActivity, screen: Fragment, field: Int, year: Int, month: Int, day: Int) {
        // Zeroed and then the clock moved on, so the field's tap is not dropped after the previous
        // click.
        ClickDebounce.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.requireView().requireViewById<TextView>(field).performClick()
        val picker = await { activity.shown("DatePickerFragment") }
        // DatePicker months are zero-based, so month 5 goes in as 4.
        picker.requireView().requireViewById<android.widget.DatePicker>(R.id.datePicker).updateDate(year, month - 1, day)
        picker.requireView().requireViewById<View>(R.id.btnSelectDate).performClick()
    }

    @Test
    fun theBirthdayIsPickedInTheDatePicker() {
        val activity = openSkiResort()
        openAddScreen(activity)
        val add = await { activity.shown("AmirsoyAddSkiPassCardFragment") }
        pickDate(activity, add, R.id.input_date, 1990, 5, 17)
        // The field stays empty until the pick is applied; takeIf keeps await polling until it has
        // text. Year 1990, month 5 and day 17 should show as year, two-digit month and two-digit
        // day joined by dashes.
        assertEquals("1990-05-17", await { add.requireView().requireViewById<TextView>(R.id.input_date).text.toString().takeIf { it.isNotEmpty() } })
        // The picker closes after its select button, so no resumed picker remains.
        assertTrue(activity.shown("DatePickerFragment") == null)
    }

    @Test
    fun aCardAddedByItsNumberShowsInTheCardsListAndOpensWithItsDetails() {
        val activity = openSkiResort()
        val list = openAddCard(activity, "0100200300", "Aziz", "Karimov")
        // The list screen is resumed again once the add screen closes.
        await { activity.shown("AmirsoySkiPassCardsListFragment") }
        val rows = list.requireView().requireViewById<RecyclerView>(R.id.rv_tickets)
        // Blank texts are dropped; the one row shows the owner's first and last name joined, then
        // the number.
        assertEquals(listOf("Aziz Karimov", "0100200300"), await { texts(rows).filter { it.isNotBlank() }.takeIf { it.isNotEmpty() } })
        ClickDebounce.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        clickText(rows, "0100200300")
        val details = await { activity.shown("AmirsoySkiPassCardDetailsFragment") }
        // takeIf gives null until both lines are present, so await waits for the details to load;
        // the isNotEmpty check then always holds.
        assertTrue(await { texts(details.requireView()).takeIf { "Owner: Aziz Karimov" in it && "Card number: 0100200300" in it } }.isNotEmpty())
    }

    @Test
    fun aNumberThatTheResortDidNotIssueIsRefused() {
        val activity = openSkiResort()
        openAddCard(activity, "0999999999", "Aziz", "Karimov")
        // The refusal comes as a toast; await polls until a toast has been shown.
        assertEquals("No ski pass card with this number", await { ShadowToast.getTextOfLatestToast() })
        // After the refusal the add screen is still resumed, so the user can correct the number.
        assertTrue(activity.shown("AmirsoyAddSkiPassCardFragment") != null)
    }

    @Test
    fun thePaymentsHistoryListsTheWalkingTicketsPaidForAndOneOpensWithItsQrCode() {
        // The journal number returned by the seed becomes part of the ticket number checked on the
        // details screen.
        val journal = server.seedWalkingTicket(PHONE, "Day ticket", "Adult", "Cable car", 120_000, "2026-12-01")
        val activity = openSkiResort()
        val main = activity.shown("AmirsoyMainFragment")!!
        // The main screen's ticket label joins name and route with " · "; waiting for it means the
        // tickets have loaded before the history opens.
        await { texts(main.requireView().requireViewById(R.id.rv_tickets)).takeIf { "Day ticket · Cable car" in it } }
        clickHint(main, R.id.amirsoy_walking_ticket_section_hint)
        val history = await { activity.shown("AmirsoyPaymentHistoryFragment") }
        val rows = history.requireView().requireViewById<RecyclerView>(R.id.rv_tickets)
        assertTrue(await { texts(rows).takeIf { "Day ticket · Cable car" in it && "2026-12-01" in it } }.isNotEmpty())
        ClickDebounce.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        clickText(rows, "Day ticket · Cable car")
        val details = await { activity.shown("AmirsoyTicketDetailsFragment") }
        // The ticket number is built as 1/1/<journal>/1 from the seeded journal.
        assertTrue(await { texts(details.requireView()).takeIf { "Ticket number: 1/1/$journal/1" in it && "Route: Cable car" in it } }.isNotEmpty())
        // A drawable on the QR image means the code was rendered for the ticket.
        assertTrue(details.requireView().requireViewById<android.widget.ImageView>(R.id.img_qr_code).drawable != null)
    }

    @Test
    fun aHistoryTheBankDoesNotAnswerShowsItsError() {
        server.seedWalkingTicket(PHONE, "Day ticket", "Adult", "Cable car", 120_000, "2026-12-01")
        val activity = openSkiResort()
        val main = activity.shown("AmirsoyMainFragment")!!
        // The tickets load first and only then does the server stop, so only the history's own
        // request fails.
        await { texts(main.requireView().requireViewById(R.id.rv_tickets)).takeIf { it.isNotEmpty() } }
        server.stop()
        clickHint(main, R.id.amirsoy_walking_ticket_section_hint)
        val history = await { activity.shown("AmirsoyPaymentHistoryFragment") }
        await { history.requireView().requireViewById<View>(R.id.ll_tickets_error_container).takeIf { it.isShown } }
    }

    @Test
    fun aVoucherIssuedToTheUserOpensWithItsQrCode() {
        val number = server.seedVoucher(PHONE, "Alisher", "Karimov", "1990-05-17")
        val activity = openSkiResort()
        // The vouchers section shows only after loading, so the main screen is polled until its
        // hint is shown before its button is clicked.
        clickHint(await { activity.shown("AmirsoyMainFragment")?.takeIf { it.requireView().requireViewById<View>(R.id.amirsoy_vouchers_section_hint).isShown } }, R.id.amirsoy_vouchers_section_hint)
        val vouchers = await { activity.shown("VouchersListFragment") }
        val rows = vouchers.requireView().requireViewById<RecyclerView>(R.id.rv_vouchers)
        // The voucher number returned by seedVoucher is what the row and details show.
        assertEquals(listOf("Alisher Karimov", number), await { texts(rows).filter { it.isNotBlank() }.takeIf { it.isNotEmpty() } })
        clickText(rows, number)
        val details = await { activity.shown("VoucherDetailsFragment") }
        assertTrue(await { texts(details.requireView()).takeIf { "Number: $number" in it } }.isNotEmpty())
        assertTrue(details.requireView().requireViewById<android.widget.ImageView>(R.id.img_qr_code).drawable != null)
    }

    /** Opens the walking ticket's checkout from the main screen's banner (the user has no tickets yet). */
    private fun openCheckout(activity: MainActivity): Fragment {
        val main = activity.shown("AmirsoyMainFragment")!!
        // The banner's buy button shows only after the main screen has loaded and found no
        // tickets; await waits for it.
        val buy = await { main.requireView().requireViewById<Button>(R.id.btn_buy_ticket_from_banner).takeIf { it.isShown } }
        buy.performClick()
        return await { activity.shown("AmirsoyCheckoutWalkingTicketFragment") }
    }

    /** Taps [field] of [screen], picks [choice] on the selector [selector] that it opens, and waits for the field to show it. */
    private fun choose(activity: MainActivity, screen: Fragment, field: Int, selector: String, choice: String) {
        // Zeroed so the field's tap is not dropped after the previous selector's click.
        ClickDebounce.lastClickTime = 0L
        screen.requireView().requireViewById<View>(field).performClick()
        val sheet = await { activity.shown(selector) }
        // The sheet may fill its options after opening, so it is polled until the choice's text is
        // present.
        clickText(await { sheet.requireView().takeIf { choice in texts(it) } }, choice)
        // The field takes the chosen text, and the selector is closed afterwards.
        await { screen.requireView().requireViewById<TextView>(field).takeIf { it.text.toString() == choice } }
        assertTrue(activity.shown(selector) == null)
    }

    @Test
    fun aWalkingTicketIsPaidFromACard() {
        val activity = openSkiResort()
        val checkout = openCheckout(activity)
        await { checkout.requireView().requireViewById<View>(R.id.content_container).takeIf { it.isShown } }
        // Nothing chosen yet: no price and no payment
        assertTrue(!checkout.requireView().requireViewById<View>(R.id.btn_submit).isEnabled)
        // Route, ticket type and age, each from its selector
        choose(activity, checkout, R.id.input_route, "RouteSelectorFragment", "Gondola")
        choose(activity, checkout, R.id.input_ticket_type, "TicketTypeSelectorFragment", "Return")
        choose(activity, checkout, R.id.input_age, "AmirsoyAgeSelectorFragment", "Child")
        // The payment: the user's card pays the child's price; the payment's details show the total
        val card = server.users.getValue(PHONE).cards.first()
        val before = card.balance
        ClickDebounce.lastClickTime = 0L
        checkout.requireView().requireViewById<View>(R.id.btn_submit).performClick()
        val payment = await { activity.shown("AmirsoyPaymentFragment") }
        // Polled until the pay button is both shown and enabled, which is after the card has
        // loaded.
        val pay = await { payment.requireView().requireViewById<Button>(R.id.btn_submit).takeIf { it.isShown && it.isEnabled } }
        // The offer's link opens the resort's offer page
        val offer = payment.requireView().requireViewById<TextView>(R.id.offer_text)
        (offer.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).single() }.onClick(offer)
        assertEquals("https://www.resort.example/ru/offer", await { shadowOf(activity).nextStartedActivity }.dataString)
        // ClickGuard keeps its own static timestamp, zeroed before the pay tap.
        uz.myid.android.sdk.ClickGuard.lastClickTime = 0L
        pay.performClick()
        val details = await { activity.shown("AmirsoyPaymentDetailFragment") }
        // Gondola, Return, Child costs 100 000, shown in the total without grouping spaces.
        assertEquals("100000", details.requireView().requireViewById<TextView>(R.id.tv_total_amount).text.toString())
        // The card is charged exactly the total; 0.001 is the tolerance for comparing doubles.
        assertEquals(before - 100_000, card.balance, 0.001)
    }

    @Test
    fun aCardWithoutTheTicketsPriceCannotPay() {
        val activity = openSkiResort()
        // Lowered after the main screen has opened, so only the payment sees 50 000, which is less
        // than the 100 000 price.
        server.users.getValue(PHONE).cards.forEach { it.balance = 50_000.0 }
        val checkout = openCheckout(activity)
        choose(activity, checkout, R.id.input_route, "RouteSelectorFragment", "Gondola")
        choose(activity, checkout, R.id.input_ticket_type, "TicketTypeSelectorFragment", "Return")
        choose(activity, checkout, R.id.input_age, "AmirsoyAgeSelectorFragment", "Child")
        ClickDebounce.lastClickTime = 0L
        checkout.requireView().requireViewById<View>(R.id.btn_submit).performClick()
        val payment = await { activity.shown("AmirsoyPaymentFragment") }
        // The card lacks the 100000: the informer says so and pay stays off
        await { payment.requireView().requireViewById<View>(R.id.informer_container).takeIf { it.isShown } }
        // Without enough money on the card the pay button stays disabled.
        assertTrue(!payment.requireView().requireViewById<Button>(R.id.btn_submit).isEnabled)
    }

    /** The payment's card row opens the card select sheet: the card picked there pays when the first lacks the price. */
    @Test
    fun aCardPickedInTheCardSheetPays() {
        // The added card can cover the 100 000 price; the first card, lowered to 50 000, cannot.
        val rich = server.addCard(PHONE, "Humo", "9860444455556666", "HUMO", 2_000_000.0)
        server.users.getValue(PHONE).cards.first().balance = 50_000.0
        val activity = openSkiResort()
        val checkout = openCheckout(activity)
        await { checkout.requireView().requireViewById<View>(R.id.content_container).takeIf { it.isShown } }
        choose(activity, checkout, R.id.input_route, "RouteSelectorFragment", "Gondola")
        choose(activity, checkout, R.id.input_ticket_type, "TicketTypeSelectorFragment", "Return")
        choose(activity, checkout, R.id.input_age, "AmirsoyAgeSelectorFragment", "Child")
        ClickDebounce.lastClickTime = 0L
        checkout.requireView().requireViewById<View>(R.id.btn_submit).performClick()
        val payment = await { activity.shown("AmirsoyPaymentFragment") }
        // The informer shows that the first card lacks the price before the card is switched.
        await { payment.requireView().requireViewById<View>(R.id.informer_container).takeIf { it.isShown } }
        uz.myid.android.sdk.ClickGuard.lastClickTime = 0L
        payment.requireView().requireViewById<View>(R.id.card_container).performClick()
        // The sheet is a child of the payment fragment, so it is looked up in that fragment's
        // manager.
        val sheet = await { payment.childFragmentManager.fragments.filterIsInstance<CardSelectDialog>().firstOrNull() }
        // The sheet's callback is called directly with the added card in the app's own model. The
        // cards are fetched from the app's repository, mapped through the same mapper chain, and
        // matched by token.
        val mapper = CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper())
        val cards = runBlocking { AppGraph.get(app).mainRepository.getCards().getOrThrow() }
        sheet.onCardSelected(mapper.mapCard(cards.single { it.token == rich.token }))
        val pay = await { payment.requireView().requireViewById<Button>(R.id.btn_submit).takeIf { it.isEnabled } }
        uz.myid.android.sdk.ClickGuard.lastClickTime = 0L
        pay.performClick()
        await { activity.shown("AmirsoyPaymentDetailFragment") }
        // 2 000 000 − 100 000 = 1 900 000 left on the card that was picked.
        assertEquals(2_000_000.0 - 100_000, rich.balance, 0.001)
    }

    @Test
    fun aCheckoutWhoseTariffsTheBankDoesNotGiveShowsItsError() {
        val activity = openSkiResort()
        // The bank stops answering once the main screen shows the banner (its tickets loaded)
        val main = activity.shown("AmirsoyMainFragment")!!
        // The banner showing means the tickets have loaded; stopping the server after that makes
        // only the checkout's tariff request fail.
        await { main.requireView().requireViewById<Button>(R.id.btn_buy_ticket_from_banner).takeIf { it.isShown } }
        server.stop()
        val checkout = openCheckout(activity)
        await { checkout.requireView().requireViewById<View>(R.id.error_container).takeIf { it.isShown } }
    }

    /**
     * My home's older single home screen (VouchersFragment): the home tab's my-home section lists
     * the user's homes; a home opens with its name and the services saved to it, and its edit
     * button opens the home's edit screen.
     */
    @Test
    fun aHomeOfTheHomeTabOpensWithItsServices() {
        server.addHome(PHONE, "Dacha")
        server.seedHomeService(PHONE, "Dacha", "Electricity", "1234567")
        val activity = signIn()
        idle(500)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // The section's view is found by the position of "SECTION_MY_HOME" in the view model's
        // section list, which matches its child index in sectionsContainer.
        val section = home.binding.sectionsContainer.getChildAt(activity.viewModel.homeSections.value!!.indexOf("SECTION_MY_HOME"))
        val list = section.requireViewById<RecyclerView>(R.id.listView)
        // Waits until the home's row has loaded before it is tapped.
        await { texts(list).firstOrNull { it == "Dacha" } }
        clickText(list, "Dacha")
        val single = await { activity.shown("VouchersFragment") }
        // The services load after the screen opens; the home's name is already among its texts
        // then.
        await { texts(single.requireView()).firstOrNull { it == "Electricity" } }
        assertTrue("Dacha" in texts(single.requireView()))
        single.requireView().requireViewById<View>(R.id.btnEdit).performClick()
        await { activity.shown("EditHomeFragment") }
        // Back on the home's screen, its services still show.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
        // Back from the edit screen returns to the home's screen, which is looked up again and
        // still lists the service.
        assertTrue("Electricity" in texts(activity.shown("VouchersFragment")!!.requireView()))
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
    }
}
