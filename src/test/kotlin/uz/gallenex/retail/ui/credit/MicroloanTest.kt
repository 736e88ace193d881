/*
 * Robolectric tests of the microloan card flow, run against a local BankServer that each test
 * instance starts with one user. The server's base URL goes into a system property before any test
 * code runs, and tearDown stops the server and clears the property. Each test signs in through the
 * auth API, stores the token the way the app does, opens MainActivity, and walks from the client's
 * taken credit through its settings and auto-pay dialog into the flow. View screens are driven
 * through findViewById, and Compose screens through their semantics nodes with type and click. SMS
 * codes come from the server's sms map.
 */
package uz.gallenex.retail.ui.credit

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.addClient
import bank.addTakenCredit
import java.time.Duration
import java.time.LocalDate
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
import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.main.MainActivity
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthResponse
import uz.myid.android.sdk.AutoPayDialog
import uz.myid.android.sdk.CreditDetailsFragment
import uz.myid.android.sdk.MicroloanAddCardFragment
import uz.myid.android.sdk.MicroloanPaymentFragment
import uz.myid.android.sdk.MicroloanSelectCardFragment
import uz.myid.android.sdk.MicroloanSmsConfirmationFragment
import uz.gallenex.uikit.view.input.otp.OtpInput
import uz.myid.android.sdk.TakenCreditAdapter
import uz.myid.android.sdk.WalletOptionsBottomSheet
import uz.myid.android.sdk.requireParcelable

/** The microloan flow, from a client's taken credit on the home. */
@RunWith(RobolectricTestRunner::class)
class MicroloanTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, with
     * only PHONE and PASSWORD as a user.
     */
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

    /**
     * A single idle() runs only the tasks queued right now. This loop keeps idling for the given
     * wall-clock time and sleeps 10 ms between passes, so replies from the server on other threads
     * can post back and be run. For example, idle(1500) makes at most about 150 passes.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Signs in as the app does (the token and its role stored by the repository) and opens the main screen. */
    private fun mainActivity(): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        // Sign-in takes two steps. The first request, with no code, returns a hash, and the server
        // records an SMS code for PHONE. The second request sends that code with the hash and gets
        // the token. getOrThrow and the !! fail the test if either step gives no result.
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        val preferences = app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE)
        // The token is saved through AuthRepositoryImpl, with the graph's session and the
        // preferences file that MainActivity is started against here.
        AuthRepositoryImpl(AnalyticsManager(), graph.retrofit.create(ApiService::class.java), graph.authManager, preferences, graph.session)
            .saveAuthToken(AuthResponse(token, 0, null))
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Gives the home time to load the client's data and taken credits before the test looks
        // for them.
        idle(2000)
        return activity
    }

    /**
     * Searches the view tree depth first and does not descend into a list it has already matched.
     * It returns an empty list when there is no match, and callers that use single() fail on zero
     * or on several lists.
     */
    private fun takenCreditLists(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.adapter is TakenCreditAdapter -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { takenCreditLists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens a semantics tree in preorder: each node comes before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Gathers the unmerged semantics of every Compose root anywhere in the view tree. Unmerged
     * nodes keep each text and action on its own node.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())

    /** Types [texts] into the screen's text fields, one a field in their order. */
    private fun type(view: View, vararg texts: String) {
        // zip pairs the settable fields, in tree order, with the texts and stops at the shorter of
        // the two. Extra fields are left as they are and extra texts are dropped. For example,
        // ("8600…", "1228") fills the first two fields.
        nodes(view).filter { it.config.getOrNull(SemanticsActions.SetText) != null }.zip(texts).forEach { (field, text) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            idle(100)
        }
    }

    /** Taps the clickable that holds the text [label]. */
    private fun click(view: View, label: String) {
        // first throws if no node carries the label. The label usually sits on a child of the
        // clickable, so the loop climbs to the nearest ancestor that has OnClick, and the !! fails
        // the test if there is none.
        var node: SemanticsNode? = nodes(view).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle(300)
    }

    /**
     * Finds only Android Button views; Compose buttons are not found here.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A client's taken credit, its auto-payment connected from its details: the microloan flow, open on its card. */
    private fun autoPaymentFlow(): Pair<MainActivity, MicroloanPaymentFragment> {
        val client = server.addClient(PHONE, "Alisher", "Karimov", "Anvarovich", "31705900123456", "AA1234567", LocalDate.of(1990, 5, 17))
        server.addTakenCredit(PHONE, 12_000_000, 12, 3, "20206000900123456001")
        val activity = mainActivity()
        val home = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
        val list = takenCreditLists(home).single()
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).findViewById<View>(R.id.itemLin)!!.performClick()
        idle(1500)
        val details = activity.supportFragmentManager.fragments.filterIsInstance<CreditDetailsFragment>().single()

        // The credit's settings load its auto-payment subscription (off); the auto-pay row opens its dialog
        details.requireView().findViewById<View>(R.id.linearCreditSettings)!!.performClick()
        // idleFor moves the looper clock forward 200 ms, which runs delayed tasks that idle()
        // alone leaves waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        idle(1000)
        val options = details.childFragmentManager.fragments.filterIsInstance<WalletOptionsBottomSheet>().single()
        options.requireView().findViewById<View>(R.id.linear_auto_pay)!!.performClick()
        idle(500)
        val dialog = details.childFragmentManager.fragments.filterIsInstance<AutoPayDialog>().single() as DialogFragment
        // single() asserts that the auto-pay dialog has exactly one Button.
        buttons(dialog.requireView()).single().performClick()
        idle(1500)

        // The flow opens on the card of the client whose credit it is
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<MicroloanPaymentFragment>().single()
        val card = flow.childFragmentManager.fragments.filterIsInstance<MicroloanAddCardFragment>().single()
        // The flow must carry the clientId that the server gave this client.
        assertEquals(client.transId, card.requireArguments().requireParcelable<MicroloanAddCardArgs>().clientId)
        return activity to flow
    }

    /** The card's number and expiry typed on the flow's card screen, continue: the card's SMS confirmation. */
    private fun smsConfirmation(flow: MicroloanPaymentFragment): MicroloanSmsConfirmationFragment {
        val card = flow.childFragmentManager.fragments.filterIsInstance<MicroloanAddCardFragment>().single()
        // The card number goes into the first field and the expiry into the second, in tree order.
        type(card.requireView(), "8600123412341234", "1228")
        click(card.requireView(), app.getString(R.string.common_continue))
        idle(1500)
        return flow.childFragmentManager.fragments.filterIsInstance<MicroloanSmsConfirmationFragment>().single()
    }

    @Test
    fun theAutoPaymentsCardIsConfirmedByTheSmsCodeAndTheFlowCloses() {
        val (activity, flow) = autoPaymentFlow()
        val sms = smsConfirmation(flow)
        // Entering the code the server sent should confirm the card. The check below is that
        // MicroloanPaymentFragment has left the activity.
        sms.requireView().findViewById<OtpInput>(R.id.otp_input)!!.setCode(server.sms.getValue(PHONE))
        idle(1500)
        // The card was confirmed: it goes back to the card screen, which hands it on and leaves the flow
        assertTrue(activity.supportFragmentManager.fragments.none { it is MicroloanPaymentFragment })
    }

    @Test
    fun oneOfTheUsersCardsIsPickedOnTheCardSelectionSheet() {
        // This card ends in 5678, which is the ending the assertion below looks for after the card
        // is picked.
        server.addCard(PHONE, "Uzcard", "8600123412345678", "UZCARD", 1_250_000.0)
        val (_, flow) = autoPaymentFlow()
        val card = flow.childFragmentManager.fragments.filterIsInstance<MicroloanAddCardFragment>().single()
        click(card.requireView(), app.getString(R.string.my_cards))
        idle(1500)
        val sheet = flow.childFragmentManager.fragments.filterIsInstance<MicroloanSelectCardFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_card_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Taps the list's first row.
        list.getChildAt(0).performClick()
        idle(1000)
        // The sheet closed and the card screen holds the card picked
        assertTrue(flow.childFragmentManager.fragments.none { it is MicroloanSelectCardFragment })
        val fields = nodes(card.requireView()).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // The first settable field on the card screen now shows the picked card's number.
        assertTrue(fields.first().config.getOrNull(SemanticsProperties.EditableText)!!.text.endsWith("5678"))
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val (_, flow) = autoPaymentFlow()
        val sms = smsConfirmation(flow)
        // The wrong code always differs from the one sent: 111111 is used when the sent code is
        // 000000, and 000000 otherwise.
        val wrong = if (server.sms.getValue(PHONE) == "000000") "111111" else "000000"
        sms.requireView().findViewById<OtpInput>(R.id.otp_input)!!.setCode(wrong)
        idle(1500)
        // A refused code leaves the SMS confirmation open in the flow.
        assertTrue(flow.childFragmentManager.fragments.any { it is MicroloanSmsConfirmationFragment })
    }

    private companion object {
        /**
         * PHONE is both the user's login and the key under which the server stores its SMS codes.
         */
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
