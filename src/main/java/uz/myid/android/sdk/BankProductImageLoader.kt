/*
 * Loads a product's full image into the fragment's image view with Glide, and does nothing when
 * the image URL is null or empty.
 */
package uz.myid.android.sdk

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import uz.gallenex.retail.ui.main.model.BankProductsModel

class BankProductImageLoader(
    val fragment: BankProductsFragment,
) : (BankProductsModel) -> Unit {
    override fun invoke(product: BankProductsModel) {
        if (!product.fullImageUrl.isNullOrEmpty()) {
            // The bearer token is read from the fragment's session each time invoke runs, so every
            // request carries the token current at that moment.
            val glideUrl = GlideUrl(
                product.fullImageUrl,
                LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer ${fragment.getSessionHolder().authInfo.accessToken}")
                    .build()
            )
            Glide.with(fragment.requireActivity())
                .load(glideUrl)
                .into(fragment.getBindingHolder().imageView)
        }
    }
}
