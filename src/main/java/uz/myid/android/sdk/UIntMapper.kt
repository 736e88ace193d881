package uz.myid.android.sdk

internal class UIntMapper(
    val mapper: (Int) -> Int,
) : kotlin.jvm.internal.Lambda<PackedPoint>(1), Function1<PackedSize, PackedPoint> {
    override fun invoke(packed: PackedSize): PackedPoint {
        // Only the low 32 bits of the packed size are mapped; x stays 0.
        val height = (packed.packed and 0xffffffffL).toInt()
        return PackedPoint(mapper(height).toLong() and 0xffffffffL)
    }
}
