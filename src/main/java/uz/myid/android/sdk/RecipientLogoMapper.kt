/*
 * Copies a recipient's logo into the params map under the key logo; a null recipient or a null
 * logo leaves the map unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityRecipient

class RecipientLogoMapper(val params: HashMap<String, String>) : Function1<EntityRecipient?, Unit> {

    override fun invoke(recipient: EntityRecipient?) {
        recipient?.logo?.let {
            params["logo"] = it
        }
    }

}
