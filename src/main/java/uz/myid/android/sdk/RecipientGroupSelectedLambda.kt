/*
 * Passes the chosen recipient group to the sheet's onSelected callback, then dismisses the sheet.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityRecipientGroup

class RecipientGroupSelectedLambda(val sheet: RecipientGroupSheet) : Lambda(1), Function1<EntityRecipientGroup, Unit> {
    override fun invoke(group: EntityRecipientGroup) {
        sheet.onSelected.invoke(group)
        sheet.dismiss()
    }
}
