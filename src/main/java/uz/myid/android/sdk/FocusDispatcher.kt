/*
 * Routes view focus changes to one of four screen types, choosing the branch by kind and casting
 * target to the matching class.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment
import legacy.ru.webim.android.demo.client.WebimChatFragment

/**
 * [View.OnFocusChangeListener] shared by several fragments; [kind] selects which
 * fragment's focus handling runs for [target].
 */
class FocusDispatcher(
    val target: Fragment,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Values 0 to 2 select specific fragments, and any other kind falls to CameraScreen. A
        // target of the wrong class makes the cast throw.
        when (kind) {
            0 -> WebimChatFragment.p7(view, target as WebimChatFragment, hasFocus)
            1 -> {
                val fragment = target as MicFragment
                if (hasFocus) {
                    fragment.viewModel().onEvent(ScreenEvent(1))
                }
            }
            2 -> (target as AddMobilePaymentFragment).isLoading.onNext(hasFocus)
            else -> {
                val screen = target as CameraScreen
                // While GlobalFlags.focusSuppressed is set, focus changes for CameraScreen are
                // dropped.
                if (!GlobalFlags.focusSuppressed) {
                    screen.focusState.onNext(hasFocus)
                }
            }
        }
    }
}
