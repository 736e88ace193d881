/*
 * Text loader listener that forwards page changes and failures to its callbacks. On load it passes
 * non-null text on. It then builds a PaymentsPagerAdapter from the pages that Analytics derives
 * from the text, even when the text is null, and sets it on the view pager if one exists.
 */
package uz.myid.android.sdk

internal class PaymentsLoadCallback(
    private val onTextLoaded: (String) -> Unit,
    private val pagerBinder: LinkPreviewContainer,
    private val onFailed: () -> Unit,
    private val onPageChanged: (Int, Int) -> Unit
) : TextLoader.Listener {
    override fun onPageSelected(position: Int, pages: Int) {
        onPageChanged(position, pages)
    }

    override fun onFailure(ex: Exception) {
        onFailed()
    }

    override fun onLoaded(str: String?, dTag: String) {
        if (str != null) {
            onTextLoaded(str)
        }
        pagerBinder.root.context.let { context ->
            val pagerAdapter = PaymentsPagerAdapter(
                context,
                Analytics.pagesOf(str)
            ).apply {
                listener = PaymentsPagerListener()
            }

            pagerBinder.viewPager?.adapter = pagerAdapter
        }
    }
}
