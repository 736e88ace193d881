/*
 * Packs the pair's first and second values into a new PackedPoint on each call.
 */
package uz.myid.android.sdk

class DurationAction(private val range: LongPair) : () -> PackedPoint {
    override fun invoke(): PackedPoint {
        return PackedPoint(ClickDebounce.pack(range.first, range.second))
    }
}
