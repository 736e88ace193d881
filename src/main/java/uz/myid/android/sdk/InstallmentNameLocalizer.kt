/*
 * For products with one specific version value, stores the name matching the app language in the
 * holder: Uzbek, English, or Russian as the fallback.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

class InstallmentNameLocalizer(private val holder: InstallmentNameHolder) : (BankProductsModel) -> Unit {
    override fun invoke(product: BankProductsModel) {
        if (product.version != "InstallmetDbo") return
        val name: String = when (AppLanguage.appLang) {
            "uz" -> product.nameUz
            "en" -> product.nameEn
            else -> product.nameRu
        }
        holder.localizedName = name
        product.id
        product.available
    }
}
