/*
 * Sends the banner image URL from each terms state to the screen's banner, but skips a URL equal
 * to the last one seen.
 */
package uz.myid.android.sdk

internal class BannerImageBinder(private val holder: TableScreenBinding) : ValueListener<InstallmentTermsState> {

    private var lastImageUrl: String? = null

    override fun accept(model: InstallmentTermsState) {
        val newUrl = model.bannerImageUrl
        val previousUrl = lastImageUrl
        // The URL is recorded even when null, so after a null state the same URL is applied again.
        lastImageUrl = newUrl

        if (previousUrl == null || newUrl != previousUrl) {
            if (newUrl != null) {
                holder.banner.setImage(newUrl)
            }
        }
    }
}
