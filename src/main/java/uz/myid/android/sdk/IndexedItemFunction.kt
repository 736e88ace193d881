/*
 * Three-argument callback that ignores the index and returns the measurable's intrinsic width for
 * the given constraint value.
 */
package uz.myid.android.sdk

internal object IndexedItemFunction :
    TripleArgCallback<IntrinsicSizeMeasurable, Int, Int, Int> {
    override fun invoke(measurable: IntrinsicSizeMeasurable, index: Int, constraints: Int): Int {
        return measurable.intrinsicWidth(constraints)
    }
}
