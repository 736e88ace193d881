/*
 * Reacts to a bank products model reaching the credit form. It shows or hides the two camera
 * images on the owner fragment's binding according to the product manual's linkCard flag, then
 * writes a localized product name into productName. The binding is read from the owner on every
 * call, so the fragment's view must exist when this runs.
 */
package uz.myid.android.sdk

import android.view.View

import uz.gallenex.retail.ui.credit.model.ProductManual
import uz.gallenex.retail.ui.main.model.BankProductsModel

class CreditProductsObserver(
    val owner: CreditMicrodebtFormFragment,
) : Lambda(1), Function1<Any?, Unit> {

    override fun invoke(p: Any?): Unit {
        // Any other value type, or null, fails this cast and throws.
        val model = p as BankProductsModel
        val productManual: ProductManual? = model.productManual
        val fragment = owner

        val linkCard = productManual?.linkCard
        // A null manual or a null flag counts as not true, so both images are hidden.
        if (linkCard == true) {
            val view = fragment.getBinding().appCamImg
            view.setVisibility(View.VISIBLE)
            val view1 = fragment.getBinding().appCamImgSix
            view1.setVisibility(View.VISIBLE)
        } else {
            val view = fragment.getBinding().appCamImg
            view.setVisibility(View.GONE)
            val view1 = fragment.getBinding().appCamImgSix
            view1.setVisibility(View.GONE)
        }
        val binding = fragment.getBinding()
        var nameUz = model.nameUz
        val nameRu = model.nameRu
        val nameEn = model.nameEn
        // Uzbek and English names for those languages, Russian for any other.
        val lang = AppLanguage.appLang
        val hashCode = lang.hashCode()
        // The hash comparisons only pick a branch, and the equals checks confirm the string. For
        // example, "uz" gets past the first two inequalities, then matches both the third hash and
        // equals("uz"), so it keeps nameUz; any string that fails the final check gets nameRu.
        if (hashCode != 3241) {
            if (hashCode != 3651) {
                if (hashCode != 3749 || !lang.equals("uz")) {
                    nameUz = nameRu
                }
            } else {
                lang.equals("ru")
                nameUz = nameRu
            }
        } else if (lang.equals("en")) {
            nameUz = nameEn
        } else {
            nameUz = nameRu
        }
        binding.productName.setText(nameUz)
    }
}
