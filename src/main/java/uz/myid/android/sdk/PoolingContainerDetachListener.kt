/*
 * When the wrapped Compose view is detached from its window, its composition is disposed unless
 * some ancestor view is tagged as a pooling container. In that case the composition is left in
 * place.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class PoolingContainerDetachListener(
    private val container: ComposeView2
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Walks the parents up to the root and skips any parent that is not a View. The tag must
        // equal true exactly.
        val isMarkedAsPoolingContainer = generateSequence(container.parent) { it.parent }.any { ancestor ->
            if (ancestor !is View) return@any false
            ancestor.getTag(R.id.is_pooling_container_tag) == true
        }
        if (!isMarkedAsPoolingContainer) {
            container.disposeComposition()
        }
    }
}
