package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * The plain text rows of the home's product and saved-payment lists.
 */
object HomeListRows {
    fun row(parent: ViewGroup): TextView {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
    }

    /** The product's name in [language] ("uz", "ru", "en"), Russian otherwise. */
    fun name(product: BankProductsModel, language: String?): String = when (language) {
        "uz" -> product.nameUz
        "en" -> product.nameEn
        else -> product.nameRu
    }
}
