/*
 * Describes a shimmer placeholder row with a required height and an optional width and margins,
 * where null means no value was given. The secondary constructor leaves the left and right margins
 * null and keeps the DEFAULT background.
 */
package uz.myid.android.sdk

data class ShimmerCommonListItem(
    override val listId: String,
    val heightDp: Int,
    val type: BackgroundStyle = BackgroundStyle.DEFAULT,
    val widthDp: Int? = null,
    val topMarginDp: Int? = null,
    val bottomMarginDp: Int? = null,
    val leftMarginDp: Int? = null,
    val rightMarginDp: Int? = null,
) : ListItemPayload {
    /** A placeholder with the default background, named by [id]. */
    constructor(id: String, heightDp: Int, widthDp: Int? = null, topMarginDp: Int? = null, bottomMarginDp: Int? = null) :
        this(listId = id, heightDp = heightDp, widthDp = widthDp, topMarginDp = topMarginDp, bottomMarginDp = bottomMarginDp)
}
