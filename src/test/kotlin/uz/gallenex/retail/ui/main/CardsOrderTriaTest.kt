/*
 * Follows the card order path against a local BankServer. The test signs in, saves the token,
 * starts MainActivity, moves to pager page 4, taps the card order tile and then the
 * constraintTriaCard row, which must reach an OrderCardFragment with cardType CALL_TRIA. tapLink
 * then sends a real touch to the first ClickableSpan in btnCancel's text, and that touch must open
 * the TriaFormDialog tagged tria_form. The form is submitted first without a street, which must
 * raise a toast, and then with a street and house number. The server's single ordered-card record
 * must carry the built address, and the dialog must be gone.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.orderedCards
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthResponse
import uz.myid.android.sdk.CardsOrderFragment
import uz.myid.android.sdk.ClickDebounce
import uz.myid.android.sdk.ClickGuard
import uz.myid.android.sdk.OrderCardFragment
import uz.myid.android.sdk.TriaFormDialog

/** The cards part's card order from the running main screen: the order screen's request link opens the TRIA form, which orders the card. */
/* Native graphics: the text has its real widths, so a tap can land on the link. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CardsOrderTriaTest {
    /**
     * A fresh server with one user is created for each test instance, and the sign-in sends its
     * PHONE and PASSWORD.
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
        ClickGuard.lastClickTime = 0L
        ClickDebounce.lastClickTime = 0L
    }

    /**
     * Pumps the main looper for roughly millis of wall time, sleeping 10 ms between passes so
     * server calls on other threads can post their results.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A tap on the text's first link: at a point of the line whose character lies in the link. */
    private fun tapLink(text: TextView) {
        // The text must be a Spanned with at least one ClickableSpan, or the cast or first()
        // throws. The line holding the span's start is the one used, so a link that wraps is hit
        // on its first line.
        val spanned = text.text as Spanned
        val span = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).first()
        val line = text.layout.getLineForOffset(spanned.getSpanStart(span))
        // Scans x from 0 to width minus 1 and keeps the first pixel whose character offset falls
        // in the span's half-open range from start to end; first throws if no pixel on the line
        // maps into the link.
        val inLink = (0 until text.width).first { x ->
            text.layout.getOffsetForHorizontal(line, x.toFloat()) in spanned.getSpanStart(span) until spanned.getSpanEnd(span)
        }
        // Layout coordinates start inside the padding, so the total padding is added. y is one
        // pixel below the line's top, which keeps the point on that line.
        val x = text.totalPaddingLeft + inLink.toFloat()
        val y = text.totalPaddingTop + text.layout.getLineTop(line) + 1f
        val time = SystemClock.uptimeMillis()
        // A DOWN and then an UP at the same point, 50 ms apart, both sent through
        // dispatchTouchEvent, so the text's touch handling sees a complete tap rather than a
        // performClick.
        text.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theTriaFormOrdersACardToTheChosenAddress() {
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
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1000)

        // The services tab's card order tile, the TRIA card's row, the order screen's request link
        activity.binding.viewPager.currentItem = 4
        idle(1000)
        val services = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!
        services.requireView().findViewById<View>(R.id.serviceOrderCard)!!.performClick()
        idle(1000)
        val cards = activity.supportFragmentManager.fragments.filterIsInstance<CardsOrderFragment>().single()
        cards.binding.constraintTriaCard.performClick()
        idle(1000)
        val order = activity.supportFragmentManager.fragments.filterIsInstance<OrderCardFragment>().single()
        assertEquals("CALL_TRIA", order.cardType)
        tapLink(order.binding.btnCancel)
        idle(1000)

        val form = activity.supportFragmentManager.findFragmentByTag("tria_form") as TriaFormDialog
        assertEquals("CALL_TRIA", form.cardType())
        // The regionCode follows the spinner entry, and the address checked at the end begins with
        // the place names that belong to this choice.
        form.binding.regionSpinner.setSelection(1)
        idle(500)
        assertEquals("26", form.regionCode)
        // No street: the form refuses the order
        form.binding.btnOrder.performClick()
        // This is asserted with no idle between, so the refusal and its toast happen during the
        // click itself.
        assertEquals(activity.getString(R.string.mention_street), ShadowToast.getTextOfLatestToast())
        form.binding.streetInput.setText("Amir Temur")
        form.binding.houseInput.setText("12")
        form.binding.btnOrder.performClick()
        idle(1500)

        // single() requires exactly one order. The address sits at
        // message.tria.delivery.delivery_address in the stored JSON and is checked only by its
        // prefix: city, district, street and house, joined by a comma and a space.
        val ordered = server.orderedCards().single()
        val address = ordered.getAsJsonObject("message").getAsJsonObject("tria").getAsJsonObject("delivery").get("delivery_address").asString
        assertTrue(address, address.startsWith("Tashkent, Yunusabad, Amir Temur, 12"))
        // After a successful order the form is no longer found under its tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tria_form") == null)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
