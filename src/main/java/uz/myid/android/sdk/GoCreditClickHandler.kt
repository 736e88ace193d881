/*
 * On click, returns RESULT_OK with goCredit set to true and finishes the activity.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.view.View

class GoCreditClickHandler(private val fragment: CreditStatusFragment2) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val data = Intent().apply {
            putExtra("goCredit", true)
        }
        // Set before finish so the result reaches the caller.
        fragment.requireActivity().setResult(Activity.RESULT_OK, data)
        fragment.requireActivity().finish()
    }


}
