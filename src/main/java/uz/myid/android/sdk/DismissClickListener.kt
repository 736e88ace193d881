/*
 * Click callback that dismisses the captured dialog, whichever view was clicked.
 */
package uz.myid.android.sdk

import android.view.View

internal class DismissClickListener(
    private val dialog: ChequeMonitoringFragment
) : (View) -> Unit {
    override fun invoke(v: View) = dialog.dismiss()
}
