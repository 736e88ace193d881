package uz.myid.android.sdk

/** The actions that a store hands its executor once, when the store starts. */
class ActionBootstrapper<out Action : Any>(private vararg val actions: Action) {
    fun bootstrap(dispatch: (Action) -> Unit) {
        actions.forEach(dispatch)
    }
}
