/*
 * Drives the code-entry store from OtpConfirmationDepsImpl directly by accepting ScreenEvent2
 * values. It reads the state from toFlow and collects the emitted labels on the main looper. The
 * test runs in order through digit filtering, a length cap, the check label sent for a whole code,
 * an error that resets the entry and the resend countdown. The countdown is advanced with
 * Robolectric's looper clock.
 */
package bank

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.android.sdk.CoroutineDispatchers
import uz.myid.android.sdk.OtpConfirmationDepsImpl
import uz.myid.android.sdk.OtpEvent3
import uz.myid.android.sdk.OtpPhoneNumberState
import uz.myid.android.sdk.PageHeaderType
import uz.myid.android.sdk.ScreenEvent2
import uz.myid.android.sdk.StoreFactory
import uz.myid.android.sdk.UiEvent2
import uz.anormobile.retail.R

/** The code entry's store (OtpConfirmationFragment's): digits, the check, its error and the resend countdown. */
@RunWith(RobolectricTestRunner::class)
class OtpCodeEntryTest {

    @Test
    fun aWholeCodeIsCheckedAnErrorClearsItAndTheCodeCanBeSentAgainAfterTheCountdown() {
        val screen = OtpPhoneNumberState("998901234567", 6, PageHeaderType.HeadingHeader(R.string.common_registration), R.string.otp_input_sent_to_number, 6)
        val store = OtpConfirmationDepsImpl(screen, CoroutineDispatchers(), StoreFactory).createStore()
        val labels = mutableListOf<UiEvent2>()
        // Main.immediate runs the collector on the main looper as each label is emitted. The scope
        // is cancelled before the store is disposed.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { store.labelsFlow().collect { labels += it } }

        // Only digits count, and nothing is checked before the code is whole.
        store.accept(ScreenEvent2.ValueEvent("12-34"))
        assertEquals("1234", store.toFlow().value.code)
        assertTrue(labels.isEmpty())
        // With the state built this way, a seven-digit value is refused and the code stays "1234".
        store.accept(ScreenEvent2.ValueEvent("1234567"))
        assertEquals("1234", store.toFlow().value.code)

        store.accept(ScreenEvent2.ValueEvent("123456"))
        // single() also proves that no label came before the code was whole.
        val check = labels.single() as UiEvent2.ExecuteSubCommandEvent
        assertEquals("123456", (check.command as OtpEvent3.ValueChanged).value)
        assertTrue(store.toFlow().value.isLoading)

        // The bank's answer comes back as the error text: the entry starts over.
        store.accept(ScreenEvent2.TextEvent("Wrong code"))
        with(store.toFlow().value) {
            assertEquals("Wrong code", errorMessage)
            assertEquals("", code)
            assertFalse(isLoading)
        }

        // The countdown offers the resend once it ends.
        store.accept(ScreenEvent2.StartTimer())
        assertFalse(store.toFlow().value.showResend)
        // Moves the main looper's clock seven seconds ahead, which the test expects to outlast the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(store.toFlow().value.showResend)
        assertNull(store.toFlow().value.bottomText)
        // When the countdown ends, the store emits a composite command label as its last label.
        assertTrue(labels.last() is UiEvent2.ExecuteCompositeCommandEvent)
        scope.cancel()
        store.dispose()
    }
}
