/*
 * Editor command that selects between two offsets, clamped to the text length and swapped if
 * reversed.
 */
package uz.myid.android.sdk

data class TextSelectionCommand(
  val start: Int,
  val end: Int
) : Command {

  override fun execute(onEdit: EditorModel) {
    val correctStart = start.coerceIn(0, onEdit.state.length)
    val correctEnd = end.coerceIn(0, onEdit.state.length)

    // With start 8 and end 3 on a 5-character text, the values clamp to 5 and 3, and 3 to 5 is
    // selected.
    if (correctStart < correctEnd) {
      onEdit.select(correctStart, correctEnd)
    } else {
      onEdit.select(correctEnd, correctStart)
    }
  }

  override fun toString(): String = "SetSelectionCommand(start=$start, end=$end)"
}
