/*
 * Defines the category commands; the only one requests the category list.
 */
package uz.myid.android.sdk

sealed interface CategoryCommand {
    data object RequestCategoriesList : CategoryCommand
}
