package uz.myid.android.sdk

/**
 * Computes only a horizontal offset; y is always 0. E.g. centre alignment of width 100 gives x =
 * 50.
 */
internal class SizeCalculator(val measurer: IntAlignment.Horizontal) : (
    size: IntSize,
    horizontalDirection: LayoutDirection
) -> IntOffset {
    override fun invoke(size: IntSize, horizontalDirection: LayoutDirection): IntOffset =
        IntOffset(
            measurer.align(0, size.width, horizontalDirection),
            0
        )
}
