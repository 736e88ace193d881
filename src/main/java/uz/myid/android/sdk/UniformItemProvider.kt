/*
 * Returns one shared FixedItemSpec, built once from the given size, for every position.
 */
package uz.myid.android.sdk

internal class UniformItemProvider(sizeWidth: Float, sizeHeight: Float) : ItemSpecProvider {
    private val sizeSpec = FixedItemSpec(sizeWidth, sizeHeight, 4)

    override fun get(position: Int): ItemSpec = sizeSpec
}
