/*
 * Text watcher that sets the fragment's card data layout back to the white card background after
 * every edit to the watched text; the before-change and on-change callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

import uz.anormobile.retail.R

class BackgroundResetWatcher(val fragment: MicFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        fragment.getBinding().cardDataLayout.setBackgroundResource(R.drawable.bc_card_data_white)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
