/*
 * Fills a lazy list with a header, index rows, a footer and a bottom item, each drawn by shared
 * lambdas; the order of calls sets the display order.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyListScope

class LazyListContentBlock(val index: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(rt: LazyListScope): Unit =
        with(rt) {
            item(content = LazyListContentLambdas.headerContent)
            items(index, itemContent = LazyListContentLambdas.rowContent)
            item(content = LazyListContentLambdas.footerContent)
            item(content = LazyListContentLambdas.bottomContent)
        }
}
