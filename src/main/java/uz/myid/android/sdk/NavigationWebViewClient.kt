/*
 * A WebViewClient that tracks whether the page can go back and intercepts three transaction URLs.
 * Each page start writes view.canGoBack() into canGoBackState. A request for the success URL sends
 * a Code event carrying the transaction code, while the cancel or failure URL sends ExitScreen.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class NavigationWebViewClient(
    private val canGoBackState: MutableValue<Boolean>,
    private val urlsProvider: AsiaPayTransactionFragment,
    private val navigationCallback: ResultSource<Unit>
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        canGoBackState.setValue(view?.canGoBack() ?: false)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request is left to the WebView to load normally.
        if (request == null) return false
        val url = request.url.toString()

        // The callback is a function reference that takes a navigation event
        return when (url) {
            // Matching compares the whole URL string exactly, so an added query parameter or
            // trailing slash falls through to false.
            urlsProvider.getTransactionArg().successUrl -> {
                (navigationCallback as (NavigationEvent14) -> Unit)
                    .invoke(NavigationEvent14.Code(urlsProvider.getTransactionArg().code))
                true
            }

            urlsProvider.getTransactionArg().cancelUrl -> {
                (navigationCallback as (NavigationEvent14) -> Unit).invoke(NavigationEvent14.ExitScreen)
                true
            }

            urlsProvider.getTransactionArg().failureUrl -> {
                (navigationCallback as (NavigationEvent14) -> Unit).invoke(NavigationEvent14.ExitScreen)
                true
            }

            else -> false
        }
    }
}
