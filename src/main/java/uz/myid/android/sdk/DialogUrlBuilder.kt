/*
 * Builds a dialog Uri once, in the constructor, from an action name and optional parameters.
 */
package uz.myid.android.sdk

import android.net.Uri
import android.os.Bundle

open class DialogUrlBuilder(
    params: Bundle?,
    action: String
) {

    var uri: Uri

    init {

        // A null bundle is replaced with an empty one, so buildUri always receives a Bundle.
        val webDialogParams = params ?: Bundle()

        var dialogUrl: Uri? = null
        val actionValues: MutableList<String> = ArrayList<String>()

        for (value: DialogAction in DialogAction.entries.toTypedArray<DialogAction>())
            actionValues.add(value.rawValue)

        // An action equal to any DialogAction rawValue goes to the fixed fb.gg domain at
        // /dialog/<action>. Any other action uses the DialogHosts authority and the Config path
        // prefix, so prefix P and action share give P/dialog/share.
        if ((action in actionValues)) {
            val domain = "fb.gg"
            dialogUrl = AppSettings.buildUri(
                domain,
                "/dialog/$action",
                webDialogParams
            )
        } else {
            dialogUrl = AppSettings.buildUri(DialogHosts.getAuthority(), Config.getPathPrefix() + "/dialog/" + action, webDialogParams)
        }
        this.uri = dialogUrl
    }
}
