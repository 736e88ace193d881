/*
 * Fills a CreditInfoFragment's views from one BankProductsModel: the link-card icons, the title,
 * name and description in the app language, a banner image and the package flags. It gives the
 * next button a click listener that carries the product ids and the model. It then calls the
 * fragment's populateProducts and populateDocuments, so both run after the bindings above.
 */
package uz.myid.android.sdk

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import uz.gallenex.retail.ui.main.model.BankProductsModel

class ProductModelBinder(
    val fragment: CreditInfoFragment,
    val categoryId: String,
    val productType: String,
    val productId: String,
) : Function1<BankProductsModel, Unit> {
    override fun invoke(productModel: BankProductsModel) {
        val manual = productModel.productManual
        // The icons show only when productManual exists and linkCard is true; a null manual or a
        // null linkCard hides both.
        if (manual != null && manual.linkCard == true) {
            fragment.binding.appCamImg.visibility = View.VISIBLE
            fragment.binding.appCamImgSix.visibility = View.VISIBLE
        } else {
            fragment.binding.appCamImg.visibility = View.GONE
            fragment.binding.appCamImgSix.visibility = View.GONE
        }

        // Any language besides en or uz, ru included, gets the Russian name.
        fragment.binding.titleText.text = when (AppLanguage.appLang) {
            "en" -> productModel.nameEn
            "uz" -> productModel.nameUz
            else -> productModel.nameRu
        }

        // A null hasPackage sets nothing, so the fragment keeps its earlier flags; otherwise
        // isLoading, packageInclude and isError all take the same value.
        productModel.productManual?.hasPackage?.let { has ->
            fragment.isLoading.set(has)
            fragment.packageInclude = has
            fragment.isError.set(has)
        }

        fragment.binding.nextButton.setOnClickListener(
            CreditFlowClickListener(
                fragment = fragment,
                categoryId = categoryId,
                productType = productType,
                productId = productId,
                productModel = productModel,
            )
        )

        // A null or empty file list leaves the banner unchanged, and file types other than those
        // below are skipped.
        productModel.files?.let { files ->
            if (files.isNotEmpty()) {
                files.forEach { fileInfo ->
                    when (fileInfo.productFileTypes) {
                        "BANNER_PNG" -> {
                            // Only a banner whose lang equals the app language is loaded; if
                            // several match, each later Glide load into bannerImage replaces the
                            // one before it.
                            if (AppLanguage.appLang == fileInfo.lang) {
                                // The file name is appended to a fixed base address and fetched
                                // with the stored access token sent as a bearer Authorization
                                // header.
                                Glide.with(fragment.requireActivity())
                                    .load(
                                        GlideUrl(
                                            "https://mobile.example" + fileInfo.fileName,
                                            LazyHeaders.Builder()
                                                .addHeader(
                                                    "Authorization",
                                                    "Bearer " + fragment.creditsViewModel.authStorage.accessToken
                                                )
                                                .build()
                                        )
                                    )
                                    .into(fragment.binding.bannerImage)
                            }
                        }

                        "DOCUMENT" -> {
                            if (AppLanguage.appLang == fileInfo.lang) {
                                // Nothing is shown for documents here
                            }
                        }
                    }
                }
            }
        }

        fragment.binding.productName.text = AmountFormatter.localize(
            uz = productModel.nameUz,
            ru = productModel.nameRu,
            en = productModel.nameEn,
        )

        // Each description falls back to that language's title when it is null.
        fragment.binding.productDescription.text = AmountFormatter.localize(
            uz = productModel.descriptionUz ?: productModel.titleUz,
            ru = productModel.descriptionRu ?: productModel.titleRu,
            en = productModel.descriptionEn ?: productModel.titleEn,
        )

        fragment.populateProducts()
        fragment.populateDocuments(categoryId, productType, productId)
    }
}
