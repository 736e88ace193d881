/*
 * Copies each InstallmentTermsState's banner text onto the Banner, calling setTitle only when the
 * text changes.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.banner.Banner

internal class BannerTitleBinder(private val banner: Banner) : ValueListener<InstallmentTermsState> {
    private var lastTitle: String? = null
    override fun accept2(model: InstallmentTermsState) {
        val newTitle = model.bannerText
        val oldTitle = lastTitle
        lastTitle = newTitle
        // The first model always sets the title, because lastTitle starts as null.
        if (oldTitle == null || newTitle != oldTitle) {
            banner.setTitle(newTitle)
        }
    }
}
