/*
 * Checks the three states RestrictViewModel reports after start: no access without
 * READ_PHONE_STATE, access once it is granted, and decline while the audio mode is in a call. Each
 * check uses a new view model, while the granted permission and the audio mode stay set on the
 * application between checks.
 */
package uz.myid.android.sdk

import android.Manifest
import android.app.Application
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RestrictViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun stateAfterStart(): RestrictViewModel.RestrictState {
        val viewModel = RestrictViewModel()
        viewModel.start(app)
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one replayed state, so start must have emitted once by the
        // time the looper is idle.
        return viewModel.stateFlow.replayCache.single()
    }

    @Test
    fun appIsRestrictedWithoutThePhoneStatePermissionAndDuringACall() {
        assertTrue(stateAfterStart() is RestrictViewModel.RestrictState.HasNotAccess)

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertEquals(RestrictViewModel.RestrictState.HasAccess, stateAfterStart())

        app.getSystemService(AudioManager::class.java)!!.mode = AudioManager.MODE_IN_CALL
        assertTrue(stateAfterStart() is RestrictViewModel.RestrictState.Decline)
    }
}
