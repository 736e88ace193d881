/*
 * Builds a new PackedSize that keeps the width and passes only the height through transform before
 * combineInts.
 */
package uz.myid.android.sdk

class PackedIntMapper(
    val transform: (Int) -> Int
) : (PackedSize) -> PackedSize {
    override fun invoke(p1: PackedSize): PackedSize {
        return PackedSize(
            combineInts(
                p1.width,
                transform(p1.height)
            )
        )
    }
}
