package uz.myid.android.sdk

/**
 * A main-page banner (BannerView): its title, its content as styled text made from HTML, and its
 * image's address.
 */
data class BannerListItem2(
    val bannerId: Long?,
    val title: String?,
    val content: CharSequence?,
    val file: String?,
    val isBanner: Boolean?,
    val isMainBanner: Boolean?,
) : ListItemPayload {
    /** The banner's image, under the name that its adapter reads. */
    val imageUrl: String? get() = file

    override val listId: Any get() = bannerId ?: title.orEmpty()
}
