/*
 * Holds a list entry's texts, id, partner logos and coming-soon flag; payload comparison never
 * produces a payload.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

data class GroupTemplateListItem(
    val title: Text,
    val subTitle: Text,
    override val listId: String,
    val isComingSoon: Boolean = true,
    val partnerLogos: List<Any>
) : ListItemPayload {

    override fun calculatePayload(old: Any): Any? {
        requireNotNull(old)
        return null
    }

}
