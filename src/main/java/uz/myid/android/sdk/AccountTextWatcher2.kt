/*
 * Copies each edit of the watched field into the form's fieldValues map under "account"; the other
 * two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class AccountTextWatcher2 constructor(val form : PaymentSubFragment) : TextWatcher {
  override fun afterTextChanged(editable : Editable?) {
    // A null editable is stored as the text "null".
    form.fieldValues["account"] = editable.toString()
  }

  override fun beforeTextChanged(charSequence : CharSequence?, start : Int, before : Int, count : Int) {}

  override fun onTextChanged(charSequence : CharSequence?, start : Int, before : Int, count : Int) {}
}
