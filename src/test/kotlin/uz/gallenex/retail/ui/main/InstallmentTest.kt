/*
 * Drives MainActivity's installment screens against an in-process bank server. It covers the main
 * screen reached from the home's card, its details and payment graph, and the review, terms,
 * add-card and status-timeline stages opened through the flow navigator. Each test starts a server
 * seeded with one user, a card and an account, signs in through the app's auth API in two steps,
 * stores the token, builds the activity and waits for a screen. Compose screens are read through
 * their semantics trees, and View screens through their TextViews. waitFor keeps the main looper
 * turning until a condition holds or five seconds pass.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.addInstallmentReview
import bank.installmentReviews
import bank.seedInstallment
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.CardsFragment
import uz.myid.android.sdk.DeviceSession
import android.widget.TextView
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.myid.android.sdk.InstallmentCardDetailsFragment
import uz.myid.android.sdk.InstallmentChoiceCardTypeFragment
import uz.myid.android.sdk.InstallmentFlowNavigator
import uz.myid.android.sdk.InstallmentFlowFragment
import uz.myid.android.sdk.InstallmentMainFragment
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.InstallmentPaymentGraphFragment
import uz.myid.android.sdk.InstallmentTermsFragment
import uz.myid.android.sdk.InstallmentAddCardFragment
import uz.myid.android.sdk.InstallmentSelectCardFragment
import uz.gallenex.uikit.view.choice.ChoiceItem
import uz.gallenex.uikit.view.pageheader.PageHeader
import uz.myid.android.sdk.PdfViewerDialog
import uz.myid.android.sdk.InstallmentStatusTimelineFragment
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs

/** The installment flow's main screen, on the cards screen's installment page: the user's limit and taken installment, and its details. */
@RunWith(RobolectricTestRunner::class)
class InstallmentTest {
    /**
     * The seed is added as the instance is built. Each test adds what else it needs, such as an
     * installment or an application, before signing in.
     */
    private val server = BankServer().start().apply {
        addUser(PHONE, "Secret12")
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        addAccount(PHONE, "20206000900123456001", "UZS", 3_000_000.0)
    }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        // This is set while the instance is built, before the first request goes out.
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        // The property is cleared together with the stop, so no later test reaches this stopped
        // server.
        System.clearProperty("bank.base.url")
    }

    /**
     * runBlocking lets the auth API be called from this plain helper, and the token is the block's
     * value.
     */
    private fun signIn(): String = runBlocking {
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        // The client has a fixed ru locale, the device id "device" and a completion callback that
        // does nothing.
        val auth = NetworkModule(language, DeviceSession("device", "test"), object : Callback2 {
            override fun onComplete() {}
        }).retrofit.create(AuthApi::class.java)
        fun request(code: String? = null, hash: String? = null) =
            AuthRequestV2(PHONE, "Secret12", "ANDROID", "device", "2.18.0", "ru", "", code, hash)
        // The first request, with no code or hash, returns a hash, and the server keeps the SMS
        // code in server.sms. The second request sends that code with the hash and gets the token.
        // getValue throws if no code was recorded, and getOrThrow throws on a failed answer, so a
        // broken sign-in fails the test here.
        val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
        auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
    }

    /**
     * Returns the node first, then every descendant in depth-first order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A Compose root adds its unmerged semantics tree, so each text keeps its own node. Any
     * ViewGroup is searched further, so Compose content anywhere under the view is found.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())

    /**
     * A node can hold several texts, and nodes without any add nothing.
     */
    private fun texts(view: View): List<String> =
        nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable that holds the text starting with [label]. */
    private fun click(view: View, label: String) {
        // first throws when no text starts with the label. The node holding the text is often not
        // clickable itself, so the loop climbs to the nearest ancestor with an OnClick action. If
        // none has one, node ends as null and !! fails the test.
        var node: SemanticsNode? = nodes(view).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(label) } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work the click posted before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * installmentScreen sets this field, so tests can reach the flow's child fragments after it
     * returns. It is null until then.
     */
    private var flow: InstallmentFlowFragment? = null

    /** Signs in, opens the cards screen from the home's card, taps the installment button and waits for [expected] on the main screen. */
    private fun installmentScreen(expected: String): List<String> {
        storeSignIn(app, signIn())
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        // The click area is only found once the home shows the card, so the helper waits for it
        // before tapping.
        waitFor { home.findViewById<View>(R.id.clickArea) != null }
        home.findViewById<View>(R.id.clickArea)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the tap did not bring up a CardsFragment under this tag.
        val tab = activity.supportFragmentManager.findFragmentByTag("CardsFragment") as CardsFragment
        tab.binding.rassrochbutton.performClick()
        // This is position 3 of the cards screen's inner pager. as? gives null if that page holds
        // another fragment; screen() then stays null, waitFor runs out, and screen()!! fails.
        flow = tab.childFragmentManager.findFragmentByTag("android:switcher:${R.id.tabs}:3") as? InstallmentFlowFragment
        fun screen() = flow
            ?.childFragmentManager?.fragments?.filterIsInstance<InstallmentMainFragment>()?.singleOrNull()?.view
        // Waits until the main screen shows a text containing expected, so the texts are read only
        // once the data is on screen.
        waitFor { screen()?.let { texts(it).any { text -> text.contains(expected) } } == true }
        return texts(screen()!!)
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is five seconds of wall-clock time. waitFor never fails by itself, so
        // callers check afterwards with an assertion or a !! that throws.
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // idle runs what is queued on the main looper, such as results posted back from
            // background work, and the sleep gives that work time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theInstallmentPageShowsTheLimitAndTheTakenInstallment() {
        server.seedInstallment(PHONE)
        // Waiting on the limit's text means the data has arrived before the texts are read.
        val texts = installmentScreen("9,200,000 UZS")
        // 10 000 000 less the 800 000 left of 1 200 000 in 6 months, two of them paid
        assertTrue(texts.toString(), texts.contains("9,200,000 UZS"))
        assertTrue(texts.toString(), texts.contains("Installment: 1200000.00 UZS"))
        assertTrue(texts.toString(), texts.contains("Left to pay: 800000.00 UZS"))
    }

    @Test
    fun aTapOnTheTakenInstallmentOpensItsDetails() {
        server.seedInstallment(PHONE)
        installmentScreen("Left to pay")
        // The taken installment's row is found by its label's prefix, because the amount follows
        // the label.
        click(flow!!.childFragmentManager.fragments.filterIsInstance<InstallmentMainFragment>().single().requireView(), "Installment: ")
        fun details() = flow!!.childFragmentManager.fragments.filterIsInstance<InstallmentCardDetailsFragment>().singleOrNull()?.view
        waitFor { details() != null }
        val texts = texts(details()!!)
        // Each screen writes the same amounts in its own format: 1200000.00 on the main screen and
        // 1 200 000.00 here. Each check therefore uses its screen's form.
        assertTrue(texts.toString(), texts.containsAll(listOf("Installment details", "INS-000001", "Credit amount", "1 200 000.00 UZS", "Used amount", "800 000.00 UZS")))
        // its terms row goes back to the main screen
        click(details()!!, "Installment terms")
        // details() turns null once the details fragment leaves the flow or loses its view.
        waitFor { details() == null }
        val shown = flow!!.childFragmentManager.fragments
        // The main screen must still be in the flow and visible, which shows the terms row went
        // back to it.
        assertTrue(shown.toString(), details() == null && shown.filterIsInstance<InstallmentMainFragment>().single().isVisible)
    }

    @Test
    fun calculateOpensTheTakenInstallmentsPaymentGraph() {
        server.seedInstallment(PHONE)
        installmentScreen("Left to pay")
        val main = flow!!.childFragmentManager.fragments.filterIsInstance<InstallmentMainFragment>().single()
        // The payment graph opens as a child of the main screen's fragment, not of the flow, so
        // graph() looks in the main screen's child fragments.
        click(main.requireView(), "Calculate")
        fun graph() = main.childFragmentManager.fragments.filterIsInstance<InstallmentPaymentGraphFragment>().singleOrNull()?.view
        // Waits until a row starting with "Paid: " is shown.
        waitFor { graph()?.let { texts(it).any { text -> text.startsWith("Paid: ") } } == true }
        val texts = texts(graph()!!)
        // 1 200 000 in 6 months, two of them paid
        assertTrue(texts.toString(), texts.containsAll(listOf("Payment schedule", "Left to pay: 800,000.00 UZS", "Paid: 400,000.00 UZS")))
    }

    @Test
    fun aUserWithoutAnInstallmentLimitIsRefused() {
        // No installment is seeded here, so the main screen has only the refusal to show.
        val texts = installmentScreen("no installment limit")
        assertTrue(texts.toString(), texts.contains("The card has no installment limit"))
    }

    /** Signs in, opens MainActivity and, as the home does for an approved application, the flow on its review stage; waits for the stage's content or error. */
    private fun reviewStage(applicationId: Long): Pair<InstallmentFlowFragment, View> {
        storeSignIn(app, signIn())
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Opens the flow on the review stage of applicationId, and the idle lets the fragment
        // transaction run.
        InstallmentFlowNavigator.open(InstallmentFlowArgs(3L, InstallmentReviewStageArgs(applicationId)), activity.supportFragmentManager, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<InstallmentFlowFragment>().single()
        // The stage fragment is matched by its class's simple name, and singleOrNull gives null
        // until it exists.
        fun stage() = flow.childFragmentManager.fragments.singleOrNull { it.javaClass.simpleName == "InstallmentReviewStageFragment" }?.view
        // Either panel counts, so the same helper serves tests that expect content and tests that
        // expect the error.
        waitFor { stage()?.let { it.requireViewById<View>(R.id.review_content).isShown || it.requireViewById<View>(R.id.review_error).isShown } == true }
        return flow to stage()!!
    }

    @Test
    fun anApprovedApplicationIsConfirmedWithTheAmountPickedAndGoesOnToTheCardType() {
        // addInstallmentReview returns the new application's id, with 8 000 000 as the approved
        // amount.
        val id = server.addInstallmentReview(PHONE, 8_000_000)
        val (flow, stage) = reviewStage(id)
        assertTrue(stage.requireViewById<TextView>(R.id.review_amount).text.toString(), stage.requireViewById<TextView>(R.id.review_amount).text == "Amount: 8 000 000 UZS")
        val slider = stage.requireViewById<android.widget.SeekBar>(R.id.review_amount_slider)
        // the user drags the slider to 5 000 000 (4 000 000 above the smallest amount)
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, 4_000_000, true)
        shadowOf(Looper.getMainLooper()).idle()
        val continueButton = stage.requireViewById<View>(R.id.review_btn_continue)
        // Continue stays disabled until the terms box is ticked.
        assertTrue(!continueButton.isEnabled)
        stage.requireViewById<android.widget.CheckBox>(R.id.review_terms_check).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(stage.requireViewById<TextView>(R.id.review_amount).text.toString(), stage.requireViewById<TextView>(R.id.review_amount).text == "Amount: 5 000 000 UZS")
        continueButton.performClick()
        waitFor { flow.childFragmentManager.fragments.any { it is InstallmentChoiceCardTypeFragment } }
        assertTrue(flow.childFragmentManager.fragments.toString(), flow.childFragmentManager.fragments.any { it is InstallmentChoiceCardTypeFragment })
        // The server's only application must now be CLIENT_APPROVED with the picked 5 000 000, not
        // the approved 8 000 000.
        val review = server.installmentReviews.single()
        assertTrue(review.status == "CLIENT_APPROVED" && review.confirmedAmount == 5_000_000L)
        // the card type, then the issue stage with the bank's questionnaire
        val choice = flow.childFragmentManager.fragments.filterIsInstance<InstallmentChoiceCardTypeFragment>().single().requireView()
        // click goes by text prefix and climbs to the clickable node, so the card type and then
        // Continue are tapped on the same view.
        click(choice, "Physical card")
        click(choice, "Continue")
        fun issue() = flow.childFragmentManager.fragments.singleOrNull { it.javaClass.simpleName == "InstallmentIssueStageFragment" }?.view
        // The issue stage is also matched by simple name, and it is awaited until its
        // questionnaire text appears.
        waitFor { issue()?.let { texts(it).contains("How likely are you to recommend us?") } == true }
        assertTrue(texts(issue()!!).toString(), texts(issue()!!).containsAll(listOf("Your card is being issued", "How likely are you to recommend us?", "5")))
    }

    @Test
    fun theContractLinkOpensThePdfViewer() {
        val id = server.addInstallmentReview(PHONE, 8_000_000)
        val (flow, stage) = reviewStage(id)
        val terms = stage.requireViewById<TextView>(R.id.review_terms_check)
        // The terms text must hold exactly one clickable span, or single() fails.
        val link = (terms.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }.single()
        // Calling the span's onClick does what a tap on the link does.
        link.onClick(terms)
        shadowOf(Looper.getMainLooper()).idle()
        val stageFragment = flow.childFragmentManager.fragments.single { it.javaClass.simpleName == "InstallmentReviewStageFragment" }
        val pdf = stageFragment.childFragmentManager.fragments.filterIsInstance<PdfViewerDialog>().single()
        // The dialog is a child of the stage fragment, and its "url" argument is the contract's
        // path built from the application id.
        assertTrue(pdf.requireArguments().getString("url"), pdf.requireArguments().getString("url") == "/services/installment-ms/api/application/$id/contract.pdf")
    }

    @Test
    fun theHeadersBackButtonLeavesTheReviewStage() {
        val id = server.addInstallmentReview(PHONE, 8_000_000)
        val (flow, stage) = reviewStage(id)
        // The header's navigation button removes the review stage from the flow, so review() turns
        // null.
        stage.requireViewById<PageHeader>(R.id.review_page_header).navigationButton.performClick()
        fun review() = flow.childFragmentManager.fragments.singleOrNull { it.javaClass.simpleName == "InstallmentReviewStageFragment" }
        waitFor { review() == null }
        assertTrue(flow.childFragmentManager.fragments.toString(), review() == null)
    }

    @Test
    fun anotherUsersApplicationIsRefused() {
        // A second user owns this application, while the test signs in as PHONE.
        server.addUser("998907654321", "Secret34")
        val id = server.addInstallmentReview("998907654321", 8_000_000)
        val (_, stage) = reviewStage(id)
        // reviewStage stopped waiting on the error panel, and its text is compared word for word.
        assertTrue(stage.requireViewById<View>(R.id.review_error).isShown)
        assertTrue(stage.requireViewById<TextView>(R.id.review_error_text).text == "The application was not found")
    }

    /** Signs in, opens MainActivity and, as the home's installment entry does (with the new flow on) when the user has no application, the flow on the terms; waits for their rows. */
    private fun termsScreen(): Pair<InstallmentFlowFragment, List<String>> {
        storeSignIn(app, signIn())
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // null is passed in place of a stage's args.
        InstallmentFlowNavigator.open(InstallmentFlowArgs(3L, null), activity.supportFragmentManager, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<InstallmentFlowFragment>().single()
        // The rows are the texts under the terms' table. orEmpty gives an empty list until the
        // fragment and its view exist, which is what waitFor polls on.
        fun rows() = flow.childFragmentManager.fragments.filterIsInstance<InstallmentTermsFragment>().singleOrNull()?.view
            ?.let { view -> view.requireViewById<ViewGroup>(R.id.table).allTexts() }.orEmpty()
        waitFor { rows().isNotEmpty() }
        return flow to rows()
    }

    /** Agrees to the terms and goes on to the add card screen. */
    private fun agreeToTheTerms(flow: InstallmentFlowFragment) {
        val terms = flow.childFragmentManager.fragments.filterIsInstance<InstallmentTermsFragment>().single().requireView()
        // The agreement box is ticked through setChecked rather than a tap.
        terms.requireViewById<ChoiceItem>(R.id.choiceItem).setChecked(true)
        terms.requireViewById<View>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aUserWithoutAnApplicationIsShownTheInstallmentsTerms() {
        val (flow, rows) = termsScreen()
        assertTrue(rows.toString(), rows.containsAll(listOf("Term", "12 months", "Rate", "0%")))
        // Agreeing to the terms lets the user go on to add a card
        agreeToTheTerms(flow)
        // After Next, the add card fragment must be in the flow and visible.
        assertTrue(flow.childFragmentManager.fragments.any { it is InstallmentAddCardFragment && it.isVisible })
    }

    @Test
    fun oneOfTheUsersCardsIsSelectedOnTheAddCardScreen() {
        val (flow, _) = termsScreen()
        agreeToTheTerms(flow)
        val screen = flow.childFragmentManager.fragments.filterIsInstance<InstallmentAddCardFragment>().single()
        val addCard = screen.requireView()
        // The selectCard field opens the card sheet as a child of the add card fragment.
        addCard.requireViewById<View>(R.id.selectCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun sheet() = screen.childFragmentManager.fragments.filterIsInstance<InstallmentSelectCardFragment>().singleOrNull()?.view
        fun rows() = sheet()?.requireViewById<ViewGroup>(R.id.rv_card_list)?.allTexts().orEmpty()
        waitFor { rows().isNotEmpty() }
        // Only the card seeded with the server exists, so the list must hold exactly one row. Its
        // text ends with 8600123412341234 masked to its first six and last four digits.
        assertTrue(rows().toString(), rows().single().endsWith("860012******1234"))
        (sheet()!!.requireViewById<ViewGroup>(R.id.rv_card_list).getChildAt(0)).performClick()
        // Tapping the row closes the sheet, and sheet() turns null once its fragment or view is
        // gone.
        waitFor { sheet() == null }
        // The sheet closed and the add card screen shows the card picked
        val selected = addCard.requireViewById<TextView>(R.id.selectCard).text.toString()
        // The picked card's masked number must now be on the selectCard field.
        assertTrue(selected, sheet() == null && selected.endsWith("860012******1234"))
    }

    /** Signs in, opens MainActivity and, as the home does for an application in CLIENT_APPROVED, the flow on its status timeline; waits for its content or error. */
    private fun timeline(applicationId: Long): View {
        storeSignIn(app, signIn())
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Opens the flow on the status timeline of applicationId.
        InstallmentFlowNavigator.open(InstallmentFlowArgs(3L, InstallmentStatusTimelineArgs(applicationId)), activity.supportFragmentManager, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<InstallmentFlowFragment>().single()
        fun screen() = flow.childFragmentManager.fragments.filterIsInstance<InstallmentStatusTimelineFragment>().singleOrNull()?.view
        // Content or error both count, as in reviewStage.
        waitFor { screen()?.let { it.requireViewById<View>(R.id.timeline_content).isShown || it.requireViewById<View>(R.id.timeline_error).isShown } == true }
        return screen()!!
    }

    @Test
    fun anApprovedApplicationShowsItsStatusTimeline() {
        val id = server.addInstallmentReview(PHONE, 8_000_000)
        // The record is changed on the server directly, so the timeline has both an approved
        // amount of 8 000 000 and a confirmed amount of 5 000 000 to show.
        server.installmentReviews.single().apply { status = "CLIENT_APPROVED"; confirmedAmount = 5_000_000; confirmedAt = java.time.LocalDateTime.of(2026, 12, 1, 10, 30) }
        val texts = timeline(id).requireViewById<ViewGroup>(R.id.timeline_content).allTexts()
        // Each expected text is a whole row of the timeline, including one built from the
        // application's id.
        assertTrue(texts.toString(), texts.containsAll(listOf("Application No. $id", "The bank approved up to 8000000 UZS", "You confirmed 5000000 UZS", "01.12.2026 10:30", "Installment card")))
    }

    @Test
    fun anotherUsersTimelineIsRefusedWithARetry() {
        server.addUser("998907654321", "Secret34")
        // The id passed belongs to the second user's application.
        val screen = timeline(server.addInstallmentReview("998907654321", 8_000_000))
        // Both the error panel and its retry button must be shown.
        assertTrue(screen.requireViewById<View>(R.id.timeline_error).isShown && screen.requireViewById<View>(R.id.timeline_retry).isShown)
    }

    /**
     * This is a depth-first walk over Views only. TextViews give their text and groups their
     * children's texts in order, so Compose-drawn text is not reached.
     */
    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }

    private companion object {
        const val PHONE = "998901234567"
    }
}
