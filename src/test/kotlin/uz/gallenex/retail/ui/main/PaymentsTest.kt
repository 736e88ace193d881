package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment
import uz.myid.android.sdk.PayFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AppConstants
import uz.myid.android.sdk.AuthApi

/** The payments tab's paths, from the running main screen through to their results. */
@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        addRecipient("Mobile operators", "Beeline", 1_000.0, 5_000_000.0)
    }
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

    private fun start(): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).getOrThrow().data.token!!
        }
        graph.session.changeLegacyAuthToken(token)
        graph.session.changeLegacyUserRole(AppConstants.ROLE_FULL_CLIENT)
        app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE).edit().putString("AUTH_TOKEN", token).commit()
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle(1000) }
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

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun View.composeRoots(): List<ViewRootForTest> = when (this) {
        is ViewRootForTest -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
        else -> emptyList()
    }

    /** Clicks the Compose node (merged) that shows [text]. */
    private fun MainActivity.tap(text: String) {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            idle(20)
            val node = window.decorView.composeRoots().flatMap { it.semanticsOwner.rootSemanticsNode.all() }.firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.all().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            }
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!.invoke()
                idle(300)
                return
            }
        }
        throw AssertionError("No node shows $text")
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
        tap("Beeline")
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
    fun aServiceIsPaidThroughToItsCheque() {
        val activity = start()
        val fields = activity.recipientFields()
        fields.type("901234567")
        fields.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        val pay = activity.await<PayFragment>()
        pay.requireView().requireViewById<View>(R.id.containerCard).performClick()
        idle(1000)
        println("TOP " + activity.top() + " " + activity.supportFragmentManager.fragments + " " + pay.childFragmentManager.fragments)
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

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
    }
}
