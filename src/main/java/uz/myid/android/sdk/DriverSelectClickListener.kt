/*
 * Click handler for a driver choice that hands its stored driver to the action, then dismisses the
 * dialog.
 */
package uz.myid.android.sdk

import android.view.View
import gallenex.legacy.insurances.expect.models.Arguments.Driver
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.RemoveDriverAction

class DriverSelectClickListener(
    private val onSelect: RemoveDriverAction,
    private val driver: Driver,
    private val dialog: DriverSelectDialog
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        onSelect(this.driver)
        // The dialog is dismissed only after the action returns, so it stays open if the action
        // throws.
        this.dialog.dismiss()
    }
}
