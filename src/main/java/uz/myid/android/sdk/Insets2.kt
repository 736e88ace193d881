package uz.myid.android.sdk

/**
 * Start inset reads left and end inset reads right, whatever the layout direction passed in;
 * density is ignored, so values are used as given.
 */
data class Insets2(val left: Int, val top: Int, val right: Int, val bottom: Int) : ISystemInsets {
    override fun getStartInset(density: DensityScope, layoutDirection: TextDirection3): Int {
        return left
    }

    override fun getEndInset(density: DensityScope, layoutDirection: TextDirection3): Int {
        return right
    }

    override fun getTopInset(density: DensityScope): Int {
        return top
    }

    override fun getBottomInset(density: DensityScope): Int {
        return bottom
    }

    override fun toString(): String {
        return "Insets(left=$left, top=$top, right=$right, bottom=$bottom)"
    }
}
