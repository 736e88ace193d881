/*
 * Binds one payment category into a list row: a click navigates through the fragment with the
 * clicked view and category, the icon URL is the CDN path plus the category's logo, and the
 * percentage, installment badge and title come from the category.
 */
package uz.myid.android.sdk

import android.view.View
import java.util.Locale
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.gallenex.retail.ui.main.fragments.payments.cashback.CashbackFragment

class CategoryItemBinder(private val fragment: CashbackFragment) :
    Function3<CategoryItemBinding, Int, ParentPaymentCategory, Unit> {
    override fun invoke(binding: CategoryItemBinding, position: Int, category: ParentPaymentCategory) : Unit {
        with(binding) {
            itemView.setOnClickListener {
                fragment.navigateTo(it, category)
            }
            icon.loadUrl("https://cdn.payments.example/categoryms/" + category.logo)
            percentage.text =
                fragment.getString(uz.anormobile.retail.R.string.percentage, category.percentage)
            // The percentage is shown only when it is not null, so the text formatted above stays
            // hidden for a null value.
            percentage.visibility = if (category.percentage != null) View.VISIBLE else View.GONE
            // Only an explicit true shows the installments badge; null counts as false.
            installmentsTextView.visibility = if(category.isInstallment == true) View.VISIBLE else View.GONE
            // The name map is keyed by the lowercased app language, so a language with no entry
            // gives a null title.
            title.text = category.name[appLang.lowercase(Locale.ROOT)]
        }
    }
}
