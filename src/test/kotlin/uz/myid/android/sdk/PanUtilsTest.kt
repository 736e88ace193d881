/*
 * Checks view and string extensions: the debounced click listener, the card-expiry text watcher
 * and its callback, the middle-digit mask and the code description lookup. The click test advances
 * Robolectric's system clock instead of sleeping.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PanUtilsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun safeClickRunsOncePerHalfSecond() {
        val view = View(context)
        var clicks = 0
        // A second click at the same clock time is dropped. After 600 ms, past the half-second
        // window, a click counts again.
        view.setOnSafeClickListener { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun expiryWatcherFormatsAndChecksTheMonth() {
        val field = EditText(context)
        val events = mutableListOf<String>()
        field.attachCardWatcher(object : SheetCallback {
            override fun onSelected(id: String) { events += "ok $id" }
            override fun onDismiss() { events += "invalid" }
        }, CardStep.CARD_EXPIRY)

        // Four digits are formatted as MM/YY and reported to onSelected with the formatted text.
        field.setText("1226")
        assertEquals("12/26", field.text.toString())
        // Month 13 is reported through onDismiss; the order of both events is asserted.
        field.setText("1326")

        assertEquals(listOf("ok 12/26", "invalid"), events)
    }

    @Test
    fun maskAndCodeRules() {
        // The first five and last four digits stay, and the middle eight become four stars.
        assertEquals("86001 **** 1234", "8600112233441234".maskMiddleDigits())
        // A null number does not throw; the failure message stands in for the masked text.
        assertEquals("null", null.maskMiddleDigits())
        assertEquals(context.getString(uz.anormobile.retail.R.string.a32_58), "5 8".getCodeDescription(context))
        // An unknown code comes back unchanged, trailing space included.
        assertEquals("99 ", "99 ".getCodeDescription(context))
    }
}
