/*
 * Fills a deposit info screen from a bank product model: it stores the currency code and refreshes
 * sender and wallet data, loads the banner and download link for the app language, writes the
 * localized title and description, rebuilds the item rows, and sets calculator visibility.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.model.BankProductsModel

class BankProductsBinder(
    private val fragment: DepositInfoFragment
) : Function1<BankProductsModel, Unit> {

    override operator fun invoke(data: BankProductsModel) {
        val currency = data.currency ?: ""

        // Any other or missing currency yields an empty code.
        val currencyCode = when (currency) {
            "UZS" -> "000"
            "USD" -> "840"
            "EUR" -> "978"
            "RUB" -> "643"
            "GBP" -> "826"
            else -> ""
        }

        // The code is stored before updateSenderData and updateSelectedWallet run, so both see the
        // new value.
        fragment.depositsViewModel.currencyCode = currencyCode
        fragment.depositsViewModel.updateSenderData(fragment.depositsViewModel.currencyCode)
        fragment.depositsViewModel.updateSelectedWallet()

        val files = data.files ?: emptyList()
        for (file in files) {
            val fileType = file.productFileTypes ?: ""
            when (fileType) {
                "BANNER_PNG" -> {
                    if (AppLanguage.code == (file.lang ?: "")) {
                        val url = GlideUrl(file.fullFileUrl)
                        // Each matching banner starts a load into the same image view, so a later
                        // match replaces an earlier one.
                        Glide.with(fragment.requireActivity())
                            .load(url)
                            .into(fragment.binding.imageBanner)
                    }
                }

                "DOCUMENT" -> {
                    if (AppLanguage.code == (file.lang ?: "")) {
                        // Without a document in the app language, the download row's click
                        // listener is left unchanged.
                        PanUtils.setOnSafeClickListener(fragment.binding.linearDownloadPDF, DownloadClick(fragment, file))
                    }
                }
            }
        }

        val title = UiUtils.localize(data.nameUz, data.nameRu, data.nameEn)
        fragment.binding.textTitle.text = title

        val descUz = data.descriptionUz ?: ""
        val descRu = data.descriptionRu ?: ""
        val descEn = data.descriptionEn ?: ""
        val desc = UiUtils.localize(descUz, descRu, descEn)
        fragment.binding.textDescription.text = desc

        // Old rows are removed first so rebinding does not duplicate them.
        fragment.binding.linearItems.removeAllViews()
        val items = data.items
        if (items != null) {
            for (t in items) {
                val inflater = LayoutInflater.from(fragment.requireContext())
                val parent = fragment.binding.linearItems
                val itemBinding = CreditItemDetailBinding.inflate(inflater, parent, false)

                // Only an iconClass of "anor-circle-info" marks a row as info.
                itemBinding.setIsInfo(ObservableBoolean(t.iconClass == "anor-circle-info"))

                val key = UiUtils.localize(t.keyUz, t.keyRu, t.keyEn)
                itemBinding.textKey.text = key

                // For item 18 of product 5 the value comes from a fixed string resource instead of
                // the model.
                if (data.id == 5L && t.id == 18L) {
                    itemBinding.textValue.text = fragment.getString(R.string.a12345)
                } else {
                    val value = UiUtils.localize(t.valueUz, t.valueRu, t.valueEn)
                    itemBinding.textValue.text = value
                }

                fragment.binding.linearItems.addView(itemBinding.root)
            }
        }

        val showCalc = data.showCalculator
        // A null showCalculator leaves the calculator's visibility as it was.
        if (showCalc != null) {
            fragment.binding.layoutCalculator.visibility = if (!showCalc) View.GONE else View.VISIBLE
        }
    }

}
