package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment

/** Opens the links that a screen's messages carry. */
class ShareLinkHandler(val fragment: Fragment) {
    /** A row with a link: opens the link's address in the app that shows it. */
    interface LinkOpener {
        /** The row's view. */
        val itemView: View

        /** The handler of the screen that shows the row. */
        val shareLinkHandler: ShareLinkHandler

        fun openUri(view: View, uri: Uri) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}

/** Where a tapped action comes from: an item of a message. */
class ActionSource {
    interface ActionItem
}

/** The link items of a message. */
class ActionLinks {
    interface Link : ActionSource.ActionItem {
        fun url(): String
    }
}
