/*
 * Plain holder of a quick action's icon, list id, text and checked flag; the flag defaults to
 * false.
 */
package uz.gallenex.feature.main.database.data.model

class QuickActionModel(
    val iconResId: Int,
    val listId: Int,
    val textResId: Int,
    val isChecked: Boolean = false
)
