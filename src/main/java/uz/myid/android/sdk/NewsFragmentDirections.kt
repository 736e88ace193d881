package uz.myid.android.sdk

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uz.anormobile.retail.R

/**
 * The news screen's actions (written from NewsFragment). This build has no navigation graph and no
 * contact-us, about-the-app or news-details screen: the actions are plain ids.
 */
object NewsFragmentDirections {
    fun actionNotifyToContactUs(): NavDirections = ActionOnlyNavDirections(R.id.action_notify_to_contactUs)

    fun actionNotifyToAboutApp(): NavDirections = ActionOnlyNavDirections(R.id.action_notify_to_aboutApp)

    /** The news details of the news [id]. */
    fun actionNotifyToNewsDetails(id: Int): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_notify_to_newsDetails
        override val arguments: Bundle = Bundle().apply { putInt("id", id) }
    }
}
