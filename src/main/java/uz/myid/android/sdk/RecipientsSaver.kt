/*
 * A suspending contract for storing a list of recipient entity values.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityRecipientValue

interface RecipientsSaver {
    suspend fun saveRecipients(recipients: ArrayList<EntityRecipientValue>)
}
