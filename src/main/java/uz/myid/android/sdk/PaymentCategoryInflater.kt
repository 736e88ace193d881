/*
 * Inflates the payment category item layout and binds it, matching the parameters of a binding
 * inflate(inflater, parent, attachToParent). The view is inflated detached and added by hand only
 * when attaching, so a parent is required in that case.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.anormobile.retail.R
import uz.gallenex.retail.databinding.ItemPaymentCategoryBinding

object PaymentCategoryInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemPaymentCategoryBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemPaymentCategoryBinding {
        val root = p1.inflate(R.layout.item_payment_category, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        return ItemPaymentCategoryBinding.bind(root)
    }
}
