/*
 * Click callback that shows a warning dialog with the credit warning text in the activity's
 * fragment manager, under the tag "warn".
 */
package uz.myid.android.sdk

import android.view.View

import uz.anormobile.retail.R

class CreditWarningHandler(
    private val fragment: CreditStatusFragment2,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        WarningDialogFragment.WarningDialogFactory
            .newInstance(fragment.getString(R.string.warning_get_credit))
            .show(fragment.requireActivity().supportFragmentManager, "warn")
    }
}
