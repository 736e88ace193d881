/*
 * Adds up in scrollOffset the amount each scrollAction call returns.
 */
package uz.myid.android.sdk

internal class RelativeScroller(
  val position: Int,
  val scrollAction: suspend (Float) -> Float,
) {
  var scrollOffset = 0f

  suspend fun scrollBy(delta: Float) {
    scrollOffset += scrollAction(delta)
  }
}
