/*
 * Lets every action type pass except ACTION_CARDS, which passes only while the action-cards
 * boolean feature flag is enabled.
 */
package uz.myid.android.sdk

class ActionCardsPredicate(arity: Int) : Lambda(arity), Function1<ActionType, Boolean> {
    override fun invoke(type: ActionType): Boolean {
        if (type != ActionType.ACTION_CARDS) {
            return true
        }
        return (AppContainer.holder.get().featureFlags().get(CoroutineLauncher.actionCardsFlag) as BooleanFlag).enabled
    }

    companion object {
        @JvmField
        val instance = ActionCardsPredicate(1)
    }
}
