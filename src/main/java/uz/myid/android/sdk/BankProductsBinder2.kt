/*
 * Fills a deposit screen from the chosen bank product: it shows the name in the current language,
 * stores the product's minimum amount on the fragment and writes a hint with that amount formatted
 * in the product's currency.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.anormobile.retail.R

internal class BankProductsBinder2(private val fragment: DepositSelectSourceFragment) :
    (BankProductsModel) -> Unit {
    override fun invoke(products: BankProductsModel) {
        fragment.binding.productNameText.text = UiUtils.localize(products.nameUz, products.nameRu, products.nameEn)
        // When `minAmount` is null, the fragment keeps its previous minimum.
        products.minAmount?.let { fragment.minAmount = it.toLong() }
        // A null minimum is shown as 0.0 in the hint, even though the fragment value was left
        // unchanged; a closing parenthesis is appended after the amount.
        fragment.binding.minAmountHint.text = fragment.getString(R.string.input000) + " " + AmountFormatter.formatCurrencyAmount(
            products.minAmount?.toDouble() ?: 0.0,
            products.currency.toNumericCurrency()
        ) + ")"
    }

}
