/*
 * Loads a merchant logo into the binding's image view, with a placeholder while it loads. It does
 * so whenever a Loaded model brings a logo key different from the last one seen.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class MerchantLogoBinder(private val binding: MerchantLogoBinding, private val fragment: MerchantPaymentFragment) : ValueListener<Any> {

    /**
     * The logo key from the previous model; it is null until the first model arrives.
     */
    private var lastLogoKey: String? = null

    override fun accept2(model: Any) {
        val loaded = model as LoadingModel.Loaded
        val newLogoKey = loaded.logoKey
        val prevLogoKey = lastLogoKey
        lastLogoKey = newLogoKey
        // Loads when no key was remembered or the key changed. For example, receiving key A and
        // then A again sends only one request.
        if (prevLogoKey == null || newLogoKey != prevLogoKey) {
            val data = "https://cdn.retail.example/categoryms/$newLogoKey"
            val imageLoader = fragment.requireContext().imageLoader
            val builder = ImageLoadRequest.Builder(binding.merchantLogo.context)
            builder.data = data
            builder.target(binding.merchantLogo)
            builder.placeholder(R.drawable.ic_amirsoy)
            builder.prepare()
            imageLoader.enqueue(builder.build())
        }
    }
}
