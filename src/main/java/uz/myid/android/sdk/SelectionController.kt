package uz.myid.android.sdk

/**
 * Contract exposing list selection state, namely item count, selected and first visible positions,
 * plus clearing.
 */
public interface SelectionController {
  val itemCount: Int

  val selectedPosition: Int

  val firstVisiblePosition: Int

  val isSelectionEnabled: Boolean

  fun clearSelection()
}
