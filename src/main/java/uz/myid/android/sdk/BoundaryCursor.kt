package uz.myid.android.sdk

/**
 * Walks text boundaries from a start offset; GraphemeCursor finds them by grapheme cluster.
 */
abstract class BoundaryCursor(val start: Int) {
    abstract fun previousBoundary(offset: Int): Int

    abstract fun nextBoundary(offset: Int): Int
}
