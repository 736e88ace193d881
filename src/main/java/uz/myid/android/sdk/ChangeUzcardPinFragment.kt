/*
 * Shows a web page inside this fragment and closes the fragment when that page navigates to a
 * given address. The caller stores the target and redirect addresses with setChangeArgs before the
 * view is created. onCreateView then builds a WebView with JavaScript on, sets a client that
 * watches each navigation, and loads the start address. A navigation that matches the redirect
 * pops this fragment off its parent's back stack. Any other navigation loads in place.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import uz.gallenex.feature.change.uzcard.pin.args.ChangeUzcardPinArgs

/**
 * The Uzcard PIN change page: the processing centre's page opens in a web view, and the screen
 * closes once that page sends the user on to the redirect address.
 */
class ChangeUzcardPinFragment : Fragment() {

    /**
     * Replaces the whole arguments bundle. It must run before the view is created, because
     * changeArgs reads from it.
     */
    fun setChangeArgs(args: ChangeUzcardPinArgs) {
        arguments = bundleOf(ARGS to args)
    }

    /**
     * Read again on each access. requireArguments throws when setChangeArgs was never called, and
     * requireNotNull throws when the bundle has no value under ARGS.
     */
    private val changeArgs: ChangeUzcardPinArgs
        get() = requireNotNull(requireArguments().getParcelable(ARGS))

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Prefix match: a redirect address R also matches R followed by a query or
                    // path, so a URL like "R?status=ok" counts as the redirect.
                    if (request.url.toString().startsWith(changeArgs.redirectUrl)) {
                        parentFragmentManager.popBackStack()
                        // True keeps the WebView from loading the redirect page; returning false
                        // lets it load the page itself.
                        return true
                    }
                    return false
                }
            }
            // Runs after webViewClient is set, so redirects during the first page load also pass
            // through the check above.
            loadUrl(changeArgs.url)
        }

    private companion object {
        const val ARGS = "change_uzcard_pin_args"
    }
}
