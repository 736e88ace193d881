/*
 * Base for canvas-drawn items. notifyChanged passes the item itself to the listener, if one is
 * set.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

internal abstract class ListenerBase {
  open var listener: ((ListenerBase) -> Unit)? = null

  fun notifyChanged() {
    listener?.invoke(this)
  }

  abstract fun bind(canvas: CanvasDrawScope)
}
