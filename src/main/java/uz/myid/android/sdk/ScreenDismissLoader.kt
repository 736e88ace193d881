package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Delivers [BaseFragment4.DefaultInstanceHolder] to the listener each time a screen that
 * [fragment] opened is dismissed: a screen pushed over it in its container is popped, so that
 * [fragment] is on top again, or a dialog shown in its child fragment manager goes away. The
 * listener is dropped when [LifecycleOwner] is destroyed.
 */
class ScreenDismissLoader(private val fragment: Fragment) : ResultLoader<NavResult> {

    override fun load(lifecycle: LifecycleOwner, listener: (NavResult) -> Unit) {
        val screens = fragment.parentFragmentManager
        var depth = screens.backStackEntryCount
        var covered = false
        val popped = FragmentManager.OnBackStackChangedListener {
            val count = screens.backStackEntryCount
            val onTop = screens.findFragmentById(fragment.id) === fragment
            if (count < depth && onTop && covered) {
                listener(BaseFragment4.DefaultInstanceHolder)
            }
            depth = count
            covered = !onTop
        }
        val dialogs = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f is DialogFragment && f.parentFragment === fragment) {
                    listener(BaseFragment4.DefaultInstanceHolder)
                }
            }
        }
        screens.addOnBackStackChangedListener(popped)
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(dialogs, false)
        lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                screens.removeOnBackStackChangedListener(popped)
                fragment.childFragmentManager.unregisterFragmentLifecycleCallbacks(dialogs)
            }
        })
    }
}
