/*
 * Holds a list row's name and partner logos, using id as its list identity; calculatePayload
 * always returns null.
 */
package uz.myid.android.sdk

data class MyHomeListItem(
    val id: String,
    val name: CharSequence,
    val partnerLogos: List<String>,
) : ListItemPayload {
    override val listId: String
        get() = id

    override fun calculatePayload(old: Any): Any? = null
}
