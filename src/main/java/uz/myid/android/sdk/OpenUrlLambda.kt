/*
 * Opens a link by setting it as data on a Custom Tabs intent and starting that intent from the
 * fragment's context.
 */
package uz.myid.android.sdk

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

private class OpenUrlLambda constructor(
    private val fragment: MoneySendFragmentHolder
) : Function1<String?, Unit> {
    public override fun invoke(url: String?) {
        // A null url throws here.
        val link = url!!
        fragment.run {
            CustomTabsIntent.Builder().build().let {
                val context = requireContext()
                it.intent.setData(Uri.parse(link))
                // The intent is started directly, not through launchUrl, with no options bundle.
                ContextCompat.startActivity(context, it.intent, null)
            }
        }
    }
}
