/*
 * Converts between pixels, dp and text units using the density and font scale read from
 * cacheParams, which starts as EmptyDrawCacheParams until a caller replaces it. The size and
 * text-unit helpers delegate to shared conversion objects and pass this scope to them. It also
 * keeps the most recent content callback holder.
 */
package uz.myid.android.sdk

class DensityScopeImpl : DensityScope {

    override val density: Float
        get() = cacheParams.density.density

    override fun toDpFromInt(px: Int): Float {
        // Trace: 300 px at density 2.0 gives 150 dp; density is read again from cacheParams on
        // every call.
        return px / density
    }

    override fun toDpFromFloat(px: Float): Float {
        return px / density
    }

    override fun textUnitToDp(value: Long): Float {
        return FontScalingConversions.textUnitToDp(this, value)
    }

    var sizeProvider: (() -> DrawLayer)? = null

    override fun toPx(dp: Float): Float {
        return density * dp
    }

    override fun fontScale(): Float = cacheParams.density.fontScale()

    override fun toDpSize(size: Long): Long {
        return DensityConversions.toDpSize(size, this)
    }

    override fun pxToTextUnit(px: Float): Long {
        // Converts to dp first, so the text-unit result follows the font-scaling rules applied to
        // that dp value.
        return dpToTextUnit(toDpFromFloat(px))
    }

    override fun toSize(size: Long): Long {
        return DensityConversions.toSize(size, this)
    }

    override fun roundToPx(dp: Float): Int {
        return DensityConversions.roundToPx(dp, this)
    }

    override fun textUnitToPx(value: Long): Float {
        return DensityConversions.textUnitToPx(value, this)
    }

    fun dpToTextUnit(dp: Float): Long {
        return FontScalingConversions.dpToTextUnit(this, dp)
    }

    var contentHolder: CallbackHolder? = null

    var contentScope: ContentScope? = null

    /**
     * Each call builds a new holder around the block and replaces contentHolder with it.
     */
    fun withContent(block: (ContentScope) -> Unit): CallbackHolder = CallbackHolder().also {
        it.block = block
    }.also {
        contentHolder = it
    }

    var cacheParams: DrawCacheParams = EmptyDrawCacheParams

}
