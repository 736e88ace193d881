/*
 * Clickable text span that, when tapped, sends OpenAmirsoyOfferLink to the owning fragment's
 * store.
 */
package uz.myid.android.sdk

import android.text.style.ClickableSpan
import android.view.View

class LinkClickSpan(val owner: AmirsoyPaymentFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        owner.store.accept(WalletScreenAction.OpenAmirsoyOfferLink)
    }
}
