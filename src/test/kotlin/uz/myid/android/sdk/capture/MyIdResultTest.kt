/*
 * Checks how takeMyIdResult turns a capture activity's answer into listener calls, and how the
 * config builder rounds and limits its values. Each finishCapture registers the launcher before
 * setup, launches a capture intent and answers it with a result code. The listener's calls are
 * collected as text in events, in order. The stored result and error come from ResultHolder, which
 * each result test sets first.
 */
package uz.myid.android.sdk.capture

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.ResultHolder
import uz.myid.android.sdk.capture.model.MyIdLocale

@RunWith(RobolectricTestRunner::class)
class MyIdResultTest {

    private val events = mutableListOf<String>()
    private val listener = object : MyIdResultListener {
        override fun onSuccess(result: MyIdResult) { events += "success ${result.code}" }
        override fun onError(exception: MyIdException) { events += "error ${exception.code} ${exception.message}" }
        override fun onUserExited() { events += "exit" }
    }

    /** Launches the capture intent through takeMyIdResult and answers it with the given code. */
    private fun finishCapture(resultCode: Int) {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        // Called before setup because AndroidX requires activity result launchers to be registered
        // before the activity is started.
        val launcher = activity.takeMyIdResult(listener)
        controller.setup()
        val capture = Intent("uz.myid.CAPTURE")
        launcher.launch(capture)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Delivers the answer as though the started activity had finished. The empty intent
        // carries no data, so the payload has to come from ResultHolder.
        shadowOf(activity).receiveResult(started.intent, resultCode, Intent())
    }

    @Test
    fun resultCodesReachTheListener() {
        // The English locale makes the message for code 102 the English text asserted below.
        MyIdSettings.applyConfig(MyIdConfig.Builder("client").withLocale(MyIdLocale.English).build())
        ResultHolder.result = MyIdResult("job-1", 0.9)
        ResultHolder.error = MyIdException("Server refused", 103)

        finishCapture(100)
        finishCapture(102)
        finishCapture(103)
        finishCapture(Activity.RESULT_CANCELED)

        // Code 100 gives the stored result and 102 a fixed camera-denied error. Code 103 gives the
        // stored error, and a cancel gives an exit.
        assertEquals(
            listOf("success job-1", "error 102 Camera access denied.", "error 103 Server refused", "exit"),
            events
        )
    }

    @Test
    fun missingStoredResultCountsAsExit() {
        ResultHolder.result = null
        ResultHolder.error = null

        finishCapture(100)
        finishCapture(103)

        // With nothing stored, codes 100 and 103 both fall back to onUserExited.
        assertEquals(listOf("exit", "exit"), events)
    }

    @Test
    fun builderKeepsThresholdAndDistanceInRange() {
        val config = myidConfig("client") {
            it.threshold = 0.8765f
            it.distance = 1.5f
        }
        // 0.8765 is rounded to two decimals, giving 0.88. A distance of 1.5 is not kept, so the
        // builder's default remains.
        assertEquals(0.88f, config.threshold)
        assertEquals(MyIdConfig.Builder("client").distance, config.distance)
        // A threshold of 0.3 is below the floor and is raised to 0.55.
        assertEquals(0.55f, myidConfig("client") { it.threshold = 0.3f }.threshold)
    }
}
