/*
 * Adapts ActionType.findByName into a one-argument function, shared through one static instance.
 */
package uz.myid.android.sdk

class ActionNameMapper(arity: Int) : kotlin.jvm.internal.Lambda<ActionType?>(arity), Function1<String, ActionType?> {

    companion object {
        @JvmField
        val instance = ActionNameMapper(1)
    }

    override fun invoke(actionName: String): ActionType? {
        return ActionType.findByName(actionName)
    }
}
