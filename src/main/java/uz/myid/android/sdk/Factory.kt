package uz.myid.android.sdk

fun interface Factory {
    /**
     * The shape can depend on the item id, the layout direction and the density.
     */
    fun create(id: Long, layoutDirection: LayoutDirection, density: Density): Outline
}
