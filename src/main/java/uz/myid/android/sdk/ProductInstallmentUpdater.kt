package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * Applies the installment product from the loaded bank products to the cards order screen.
 */
class ProductInstallmentUpdater(
    @JvmField val fragment: CardsOrderFragment
) : ArityLambda(1), (ArrayList<BankProductsModel>) -> Unit {

    /**
     * Every matching product overwrites the fragment fields, so the last match in the list wins.
     */
    override fun invoke(products: ArrayList<BankProductsModel>) {
        for (bankProductsModel in products) {
            if (bankProductsModel.version == "InstallmetDbo") {
                val nameUz = bankProductsModel.nameUz
                val nameRu = bankProductsModel.nameRu
                val nameEn = bankProductsModel.nameEn
                // Russian is the fallback for any language other than Uzbek and English.
                val name = when (AppLanguage.appLang) {
                    "uz" -> nameUz
                    "en" -> nameEn
                    else -> nameRu
                }
                fragment.installmentName = name
                fragment.installmentProductId = bankProductsModel.id
                val available = bankProductsModel.available
                // A missing availability flag counts as unavailable.
                val booleanValue = available ?: false
                fragment.isInstallmentAvailable = booleanValue
                // The toggle is enabled only when the product is available and the screen is not
                // locked.
                fragment.installmentEnabled.update(booleanValue && !fragment.isInstallmentLocked)
            }
        }
        // Opens the product requested through the screen arguments once, then drops the arguments.
        val arguments = fragment.arguments
        if (arguments != null) {
            // getLong returns 0 when the key is absent, so the nonzero check below skips screens
            // opened without a product id.
            val productId = arguments.getLong("product_id")
            if (productId == fragment.installmentProductId && productId != 0L) {
                CardsOrderFragment.openProduct(fragment, productId)
                fragment.arguments?.clear()
            }
        }
    }
}
