/*
 * Indexed time range with a final flag, where equality compares all four fields.
 */
package uz.myid.android.sdk

class TimeSlot(val index: Int, val startTime: Long, val endTime: Long, val isFinal: Boolean) {
  override fun equals(other: Any?) =
      other === this ||
          other is TimeSlot && index == other.index &&
          startTime == other.startTime &&
          isFinal == other.isFinal &&
          endTime == other.endTime

  /**
   * The Long times are truncated to Int, and equal slots still hash alike.
   */
  override fun hashCode() = (((index * 31 + startTime.toInt()) * 31 + (if (isFinal) 0 else 1)) * 31) + endTime.toInt()

  override fun toString() = "$index/${startTime}"
}
