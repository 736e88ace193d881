/*
 * Function object that finishes the given CreditsActivity when invoked.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsActivity

public class CloseCreditsAction(
    val activity: CreditsActivity,
) : () -> Unit {
    override fun invoke() = activity.finish()
}
