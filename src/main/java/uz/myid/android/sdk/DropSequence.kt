package uz.myid.android.sdk

/**
 * Sequence implementation that simply drops first [count] elements of it and returns the rest.
 */
class DropSequence<T>(
  val source: Sequence<T>,
  val count: Int
) : Sequence<T>, WindowedSequence<T> {
  init {
    // Negative counts are rejected at construction, so remaining starts at zero or above.
    if (count < 0) throw IllegalArgumentException("count must be non-negative, but was $count.".toString())
  }

  // When the combined count overflows, wrap this sequence instead of merging the counts.
  override fun drop(n: Int): Sequence<T> = if (count + n < 0)
    /**
     * Nesting keeps each count non-negative; for example count Int.MAX_VALUE plus n 1 wraps
     * negative, so two drops are chained.
     */
    DropSequence(this, n)
  else
    DropSequence(source, count + n)

  override fun iterator(): Iterator<T> = DropIterator(this)

  private class DropIterator<T>(sequence: DropSequence<T>) : Iterator<T> {
    val iterator = sequence.source.iterator()
    var remaining = sequence.count

    // Skipping is lazy and happens on the first hasNext or next call, at most count elements in
    // total.
    override fun hasNext(): Boolean {
      while (remaining > 0 && iterator.hasNext()) {
        iterator.next()
        remaining--
      }
      return iterator.hasNext()
    }

    override fun next(): T {
      while (remaining > 0 && iterator.hasNext()) {
        iterator.next()
        remaining--
      }
      // Throws NoSuchElementException when the source has count or fewer elements.
      return iterator.next()
    }
  }
}
