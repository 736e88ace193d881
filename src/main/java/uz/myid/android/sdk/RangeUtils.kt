/*
 * checkRange throws IndexOutOfBoundsException only when toIndex exceeds size, so toIndex 5 with
 * size 5 passes.
 */
package uz.myid.android.sdk

open class RangeUtils {
    constructor()

    constructor(value: Int)

  companion object {
    @JvmStatic
    fun checkRange(toIndex: Int, size: Int) {
        if (toIndex > size) {
          throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }
  }

}
