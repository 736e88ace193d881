/*
 * Fills an OrderCardFragment's views from a BankProductsModel. It first clears the fragment's
 * loading flag, then sets localized texts, loads a banner image, renders the HTML description and
 * inflates one detail row per item. It sets the enabled flag only at the end, so the action
 * becomes available only after every view is filled. The image comes either from a full URL or
 * from a relative file name that is fetched from a fixed host with the session's bearer token.
 */
package uz.myid.android.sdk

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.anormobile.retail.R

class BankProductBinder(
    private val fragment: OrderCardFragment,
) : (BankProductsModel) -> Unit {

    override fun invoke(products: BankProductsModel) {

        fragment.isLoading.set(false)

        fragment.binding.textViewHeader.text = localize(
            products.nameUz,
            products.nameRu,
            products.nameEn
        )
        // Only the MASTERCARD_VIRTUAL product type changes the button text; other types leave
        // whatever text the layout already has.
        if (products.productType == "MASTERCARD_VIRTUAL") {
            fragment.binding.buttonAction.text = fragment.context?.getString(R.string.continue_text)
        }
        if(products.isPaid==false){}

        fragment.binding.textViewTitle.text = localize(
            products.titleUz,
            products.titleRu,
            products.titleEn
        )
        fragment.binding.textViewName.text = localize(
            nameUz = products.nameUz,
            nameEn = products.nameEn,
            nameRu = products.nameRu
        )
        // Picks the first BANNER_PNG file whose lang equals the current app language; a null files
        // list or no match gives null, and then no image is loaded.
        val image = products.files?.find {
            it.productFileTypes == "BANNER_PNG" && it.lang == AppLanguage.appLang
        }
        // Null descriptions become empty strings, so desc is never null when it reaches the HTML
        // parser.
        val descriptionUz = products.descriptionUz ?: ""
        val descriptionRu = products.descriptionRu ?: ""
        val descriptionEn = products.descriptionEn ?: ""
        // Russian is the fallback for any language other than uz and en
        val desc = when (AppLanguage.appLang) {
            "uz" -> descriptionUz
            "en" -> descriptionEn
            else -> descriptionRu
        }
        fragment.binding.imageViewDetail.let { imageView ->
            if (!image?.fullFileName.isNullOrBlank()) {
                Glide.with(fragment.requireActivity()).load(image?.fullFileName).into(imageView)
            } else if (!image?.fileName.isNullOrBlank()) {
                val headers = LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer ${fragment.viewModel.session.token}")
                    .build()
                Glide.with(fragment.requireContext())
                    .load(GlideUrl("https://mobile.bank.example" + image?.fileName, headers))
                    .into(imageView)
            }
        }
        // Only the API 24+ branch turns newlines into <br/>; the older branch passes the raw text,
        // where HTML treats newlines as plain whitespace.
        fragment.binding.textViewDescription.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlSpans.fromHtml(
                desc.replace(
                    "\n",
                    "<br/>"
                )
            )
        } else {

            Html.fromHtml(desc)
        }
        // Each row is inflated without attaching and then added explicitly; existing children of
        // layoutDetails are not removed, so every call appends another set of rows.
        products.items?.forEachIndexed { _, element ->
            CardItemDetailBinding.inflate(
                LayoutInflater.from(fragment.requireContext()),
                fragment.binding.layoutDetails,
                false
            ).apply {
                textViewKey.text = localize(
                    element.keyUz,
                    element.keyRu,
                    element.keyEn
                )
                textViewValue.text = localize(
                    element.valueUz,
                    element.valueRu,
                    element.valueEn
                )
                fragment.binding.layoutDetails.addView(root)
            }
        }
        fragment.isEnabled.set(true)
    }
}
