// Stand-in for the Webim chat demo client's chat screen that the app bundled (not served by any
// registry; see WebimSessionDirector.kt): an empty chat screen with the one member the app's click
// dispatcher calls.
package legacy.ru.webim.android.demo.client

import android.view.View
import androidx.fragment.app.Fragment

open class WebimChatFragment : Fragment() {
    companion object {
        /** A tap on one of the chat's views: the view it stands for takes the click. */
        @JvmStatic
        fun handleViewClick(fragment: WebimChatFragment, target: View, clicked: View) {
            target.performClick()
        }

        /** A tap on an item of the chat's attachment menu runs that item's action. */
        @JvmStatic
        fun onItemClick(fragment: WebimChatFragment, item: ChatMenu.Item, clicked: View) {
            item.action()
        }
    }
}
