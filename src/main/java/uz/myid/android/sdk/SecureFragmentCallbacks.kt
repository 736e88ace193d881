package uz.myid.android.sdk

import android.view.View
import android.view.Window
import android.view.WindowManager
import java.util.WeakHashMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment

// Marks the window as secure while one of the sensitive screens is alive.
object SecureFragmentCallbacks :
    FragmentManager.FragmentLifecycleCallbacks() {

    // Number of live sensitive screens per window.
    private val secureCounts = WeakHashMap<Window, Int>()

    /**
     * Runs for every fragment whose view is created, and only the listed screen types get the
     * observer, so other screens keep a normal window.
     */
    override fun e(
        fm: FragmentManager,
        f: Fragment,
        v: View
    ) {
        when (f) {
            is AnorGoFragment,
            is EditProfileFragment,
            is SecretCodeFragment2,
            is ChangeCodewordFragment,
            is SecretCodeFragment3,
            is SecretCodeFragment,
            is PassportFragment,
            is PassportFieldFragment,
            is FaceCameraFragment,
            is CameraFragment,
            is CardInfoFragment,
            is CopyCardFragment,
            is ProfileFragment -> {
                // A fresh observer per view, so each sensitive fragment sets the flag on create
                // and clears it on destroy.
                f.lifecycle.a(SecureWindowObserver())
            }
        }
    }

    /**
     * Window flags belong to the activity, so the flag is shared by every fragment in that
     * activity, and it is cleared only when the last sensitive screen in it is destroyed.
     */
    class SecureWindowObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            val window = (owner as? Fragment)?.activity?.window ?: return
            SecureFragmentCallbacks.secureCounts[window] =
                (SecureFragmentCallbacks.secureCounts[window] ?: 0) + 1
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        /**
         * Clears only when no other sensitive fragment in the same activity is still alive.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            val window = (owner as? Fragment)?.activity?.window ?: return
            val count = (SecureFragmentCallbacks.secureCounts[window] ?: 1) - 1
            if (count > 0) {
                SecureFragmentCallbacks.secureCounts[window] = count
                return
            }
            SecureFragmentCallbacks.secureCounts.remove(window)
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onResume(owner: LifecycleOwner) {
            owner.initHelper()
        }

        override fun onStart(owner: LifecycleOwner) {
            owner.init()
        }

        override fun onStop(owner: LifecycleOwner) {
        }
    }
}
