/*
 * Checks the application that Robolectric builds from the manifest: it was injected,
 * generatedComponent returns one and the same AppComponent on repeated calls, and onCreate logged
 * its launch line.
 */
package uz.gallenex.retail

import di.AppComponent
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @Test
    fun manifestApplicationIsInjectedAndFinishesOnCreate() {
        val app = RuntimeEnvironment.getApplication() as AnorMobileAndroidApplication

        assertTrue(app.injected)
        val component = app.generatedComponent()
        assertTrue(component is AppComponent)
        // assertSame compares identity, so a component built anew on each call would fail here.
        assertSame(component, app.generatedComponent())
        // The launch line is the last thing onCreate does.
        assertTrue(ShadowLog.getLogsForTag("AppLogger").any { it.msg == "Android app launch" })
    }
}
