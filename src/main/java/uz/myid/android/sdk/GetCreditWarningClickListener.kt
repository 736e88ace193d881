/*
 * Click callback, typed as a plain function, that shows a WarningDialogFragment with the
 * get-credit warning text. The dialog is shown under the tag "warn" on the activity's fragment
 * manager.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class GetCreditWarningClickListener(private val fragment: CreditStatusInfoFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        WarningDialogFragment.newInstance(fragment.getString(R.string.warning_get_credit))
            .show(fragment.requireActivity().supportFragmentManager, "warn")
    }
}
