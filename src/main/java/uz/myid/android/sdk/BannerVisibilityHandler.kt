/*
 * Shows attoBanner on true and hides it as GONE, freeing its layout space, on false.
 */
package uz.myid.android.sdk

import android.view.View

class BannerVisibilityHandler(private val binding: CardsBinding) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        binding.attoBanner.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
