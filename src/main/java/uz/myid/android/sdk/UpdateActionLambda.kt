/*
 * Writes one quick action's checked flag through quickActionDao by its id. It fails with a cast
 * error unless the store's repository is QuickActionsRepositoryImpl.
 */
package uz.myid.android.sdk

class UpdateActionLambda(private val store: QuickActionsOrderExecutor, private val  action: QuickActionListItem) {

    internal suspend operator fun invoke() {
        val repo = store.repository as QuickActionsRepositoryImpl
        with(repo) {
            action.actionId().let { id ->
                quickActionDao.updateChecked(id, action.isChecked)
            }
        }
    }
}
