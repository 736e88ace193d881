/*
 * Holder that leaves its view unchanged and ignores the bound PaymentField.
 */
package uz.myid.android.sdk

import android.view.View

class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(data: PaymentField) {
        // Nothing to bind
    }
}
