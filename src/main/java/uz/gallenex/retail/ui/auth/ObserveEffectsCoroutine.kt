/*
 * Collects the view model's reset events while the activity is at least started and turns each one
 * into navigation. A reset restarts AuthenticationActivity and finishes the current instance.
 * ClientSecondDevice and NotClientSecondDevice build argument objects from the view model's phone
 * number, with the event's hash added for the latter, and hand the new fragment to yG1.w.
 * AuthInvalidHash shows a dialog of type CLIENT_LOGIN_FAIL.
 */
package uz.gallenex.retail.ui.auth

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceArgs
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceFragment
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceArgs
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceFragment
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogArgs
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogFragment
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogType
import uz.myid.android.sdk.yG1

private suspend fun AuthenticationActivity.observeEffects() {
    // repeatOnLifecycle cancels this collection when the activity drops below STARTED and restarts
    // it on return, so no fragment transaction runs while the activity is stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.resetEvents.collect { event ->
            when (event) {
                AuthState2.ResetAuth -> {
                    // The fresh instance is started before finish(), so the screen is replaced
                    // rather than simply closed.
                    startActivity(Intent(this@observeEffects, AuthenticationActivity::class.java))
                    finish()
                }

                AuthState2.ClientSecondDevice -> {
                    val args = ClientSecondDeviceArgs(viewModel.phoneNumber)
                    val fragment = ClientSecondDeviceFragment()
                    fragment.P6(args)
                    // Displays the fragment through the support fragment manager
                    yG1.w(supportFragmentManager, null, fragment)
                }

                AuthState2.AuthInvalidHash -> {
                    val fragment = SecondDeviceDialogFragment().also {
                        it.P6(SecondDeviceDialogArgs(SecondDeviceDialogType.CLIENT_LOGIN_FAIL))
                    }
                    // The tag lets the fragment manager look this dialog up by name later.
                    fragment.show(supportFragmentManager, "CLIENT_LOGIN_FAIL")
                }

                is AuthState2.NotClientSecondDevice -> {
                    val args = NotClientSecondDeviceArgs(
                        event.hash,
                        viewModel.phoneNumber,
                    )
                    val fragment = NotClientSecondDeviceFragment()
                    fragment.P6(args)
                    // Displays the fragment through the support fragment manager
                    yG1.w(supportFragmentManager, null, fragment)
                }
            }
        }
    }
}
