package uz.myid.android.sdk

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment

// Marks the window as secure while one of the sensitive screens is alive.
object SecureFragmentCallbacks :
    FragmentManager.FragmentLifecycleCallbacks() {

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
     * activity, and a destroy clears it even if another sensitive screen is still alive.
     */
    class SecureWindowObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            (owner as? Fragment)?.activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        /**
         * Clears without checking for other sensitive fragments in the same activity.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            (owner as? Fragment)?.activity?.window?.clearFlags(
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
