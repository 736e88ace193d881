/*
 * Yields first, first+step, … up to last; a step pointing away from last gives an empty iterator.
 */
package uz.myid.android.sdk

import java.util.NoSuchElementException

internal class IntRangeIterator(first: Int, private val last: Int, private val step: Int):IntIterator() {
  private var next: Int
  private var hasMore: Boolean
  init {
    hasMore=if (0<step) first<=last else first >= last
    next=if (hasMore) first else last
  }
override  fun hasNext() =hasMore

override  fun nextInt():Int {
    val value=next
    // hasMore turns false only once last itself is returned, so last must lie on the progression,
    // e.g. 1, 7, step 3 gives 1, 4, 7.
    if (value==last) {
      if (!hasMore) {
		throw NoSuchElementException()
      }
      hasMore=false
    }
    else {
      next=value + step
    }
    return value
  }
}
