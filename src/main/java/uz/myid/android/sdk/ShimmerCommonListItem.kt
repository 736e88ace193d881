package uz.myid.android.sdk

/**
 * Sizes are in dp; a null width or margin means none is set.
 */
data class ShimmerCommonListItem(
    override val listId: String,
    val heightDp: Int,
    val type: BackgroundStyle = BackgroundStyle.DEFAULT,
    val widthDp: Int? = null,
    val topMarginDp: Int? = null,
    val bottomMarginDp: Int? = null,
    val leftMarginDp: Int? = null,
    val rightMarginDp: Int? = null,
) : ListItemPayload
