/*
 * A no-argument click callback that passes its captured receipt method to onSelect.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel

class ReceiptMethodClickAction(val onSelect: (ReceiptMethodModel) -> Unit, val method: ReceiptMethodModel) : () -> Unit {

  override fun invoke() {
    onSelect(method)
  }
}
