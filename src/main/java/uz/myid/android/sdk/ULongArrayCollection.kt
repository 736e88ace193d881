/*
 * Read-only Collection of ULong backed by a LongArray, which stores each value's bits as a Long
 * and converts on every read. The iterator walks the array by index, and contains and containsAll
 * compare using the Long form.
 */
package uz.myid.android.sdk

import java.util.Arrays

public class ULongArrayCollection constructor(
  @JvmField public val storage: LongArray
) : Collection<ULong> {
  /**
   * Counts array slots, duplicates included.
   */
  public override val size: Int
      get() = storage.size

  public override fun isEmpty(): Boolean = storage.size == 0

  public override operator fun iterator(): Iterator<ULong> =
      ULongArrayIterator(storage)

  public override operator fun contains(element: ULong): Boolean =
      storage.contains(element.toLong())

  public override fun containsAll(elements: Collection<ULong>): Boolean {
    // Any element that is not a ULong makes the result false; an empty argument returns true.
    for (element in elements as Collection<*>) {
      if (element is ULong && storage.contains(element.toLong())) continue
else return false
    }
return true
  }

  public override fun equals(other: Any?): Boolean {
    var result = false
    // Two collections with equal contents but separate arrays are unequal, although their
    // hashCodes match.
    if (other is ULongArrayCollection) {
      // reference comparison of the backing arrays
      if (this.storage == other.storage) {
        result = true
      }
    }

    return result
  }

  public override fun hashCode(): Int = this.storage.contentHashCode()

  public override fun toString(): String {
    return "ULongArray(storage=" + Arrays.toString(this.storage) + ")"
  }

  public class ULongArrayIterator(@JvmField public val array: LongArray) : Iterator<ULong> {
    @JvmField
    public var index: Int = 0

    public override operator fun hasNext(): Boolean = this.index < this.array.size

    public override operator fun next(): ULong {
      val current: Int = this.index
      // After the last element, next throws NoSuchElementException carrying the index, for example
      // "3" for a three-element array.
      if (current >= this.array.size) {
        throw NoSuchElementException(this.index.toString())
      } else {
        this.index = current + 1
        val value: Long = this.array[current]
        // toULong keeps the bits, so -1L yields 18446744073709551615.
        return value.toULong()
      }
    }
  }
}
