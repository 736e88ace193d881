/*
 * Drives FaceDetectorScreen with fake camera frames. Each test grants the camera permission,
 * starts the activity and feeds one square frame whose face box is sized from the overlay's width.
 * It then advances the main looper two seconds so the screen can react. A face inside the oval
 * must end the screen with a saved IMG_ file and a stored result; a small face in a corner leaves
 * it running.
 */
package uz.myid.android.sdk

import android.Manifest
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.camera.core.CameraFrames
import androidx.camera.core.FrameContent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen
import uz.myid.android.sdk.ui.component.FaceGraphicView

@RunWith(RobolectricTestRunner::class)
class FaceDetectorScreenTest {

    /**
     * Resets the fake camera so that frames from one test never reach the next.
     */
    @After
    fun closeCameras() = CameraFrames.reset()

    @Before
    fun grantCamera() {
        // Granted before each activity is built, so the screen starts with camera access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun detect(screen: FaceDetectorScreen, box: (Int) -> Rect) {
        val overlay = screen.requireViewById<FaceGraphicView>(R.id.graphic_view)
        // The frame is square and matches the overlay's size, so box coordinates map one to one
        // onto the view. A zero width would mean layout had not run, so it is asserted first.
        val size = overlay.width
        assertTrue(size > 0)
        CameraFrames.show(FrameContent(faces = listOf(box(size)), width = size, height = size))
        // Runs queued work and moves the clock forward two seconds of simulated time, covering
        // delayed steps after detection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun faceHeldInOvalIsCapturedAndReturned() {
        val screen = Robolectric.buildActivity(FaceDetectorScreen::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.content_preview).visibility)

        // A box covering the middle three-fifths of the frame: for a 500 px view, from 100 to 400
        // on each axis.
        detect(screen) { size -> Rect(size / 5, size / 5, size * 4 / 5, size * 4 / 5) }

        assertTrue(screen.isFinishing)
        assertEquals(100, shadowOf(screen).resultCode)
        val fileName = ResultHolder.result!!.code
        // The code in the stored result is the file name, which must be present among the app's
        // private files.
        assertTrue(fileName.startsWith("IMG_") && fileName in screen.fileList())
        // Exactly one IMG_ file may exist, so a second capture would fail this check.
        assertEquals(fileName, screen.fileList().single { it.startsWith("IMG_") })
    }

    @Test
    fun faceOutsideOvalTakesNoPicture() {
        val screen = Robolectric.buildActivity(FaceDetectorScreen::class.java).setup().get()

        // A quarter-size box in the top-left corner, away from the oval.
        detect(screen) { size -> Rect(0, 0, size / 4, size / 4) }

        assertFalse(screen.isFinishing)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.img_check).visibility)
    }
}
