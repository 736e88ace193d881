package uz.myid.android.sdk

import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import uz.gallenex.retail.ui.main.MainActivity

/**
 * Follows the link that a dynamic link opened the app with the way the main screen follows a deep
 * link: it becomes the pending deep link and is handled at once. No link, nothing to do.
 */
class DynamicLinkHandler(private val activity: MainActivity) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(data: PendingDynamicLinkData?) {
        val link = data?.link ?: return
        activity.deepLinkUrl = link.toString()
        activity.handlePendingNavigation()
    }
}
