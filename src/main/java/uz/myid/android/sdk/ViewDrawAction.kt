/*
 * Draw callback for a view holder. If the view's visibility is not 8, it sets the holder's drawing
 * flag and draws the target into the native canvas from the draw scope, then clears the flag. The
 * target is drawn only when the owner's root is an AndroidComposeView.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.AndroidComposeView

class ViewDrawAction(holder: ViewFactoryHolder,
                      owner: ComposeOwner,
                      target: ViewFactoryHolder) : Lambda(1), Function1<Any?, Unit> {
    val holder: ComposeViewHolder = holder
    val owner: ComposeOwner = owner
    val target: ComposeViewHolder = target

    override fun invoke(obj: Any?) {
        // The argument must be a ViewDrawScope, and any other type throws on the cast.
        val nativeCanvas = (obj as ViewDrawScope).drawContext.canvas
        // Visibility 8 returns before the drawing flag is touched.
        if (holder.view.visibility == 8) {
            return
        }
        holder.drawing = true
        val rootBinding = owner.rootBinding as? AndroidComposeView
        // With any other root, the flag is set and cleared but nothing is drawn.
        if (rootBinding != null) {
            val canvas = CanvasWrappers.toNativeCanvas(nativeCanvas)
            rootBinding.androidViewsHandler.javaClass
            target.draw(canvas)
        }
        holder.drawing = false
    }
}
