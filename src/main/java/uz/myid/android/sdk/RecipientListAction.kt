/*
 * Sealed set of recipient-list actions: searching by query, selecting by id, reloading parent or
 * child recipients, clearing the search and exiting.
 */
package uz.myid.android.sdk

internal sealed interface RecipientListAction {

    class SearchAction(val query: String) : RecipientListAction

    class SelectRecipientAction(val id: String) : RecipientListAction

    data object ReloadParentRecipientAction : RecipientListAction

    data object ReloadChildRecipientsAction : RecipientListAction

    data object SearchClearClickAction : RecipientListAction

    data object ExitScreenAction : RecipientListAction
}
