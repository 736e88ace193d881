package uz.myid.android.sdk

internal abstract class ListenerBase {
  open var listener: ((ListenerBase) -> Unit)? = null

  fun notifyChanged() {
    // Nothing happens when no listener is set.
    listener?.invoke(this)
  }

  abstract fun bind(canvas: CanvasDrawScope)
}
