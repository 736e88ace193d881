/*
 * Builds a labeled action item with the given name and optional callback.
 */
package uz.myid.android.sdk

internal object CoroutineLauncher2 {

    fun launch(name: String, onLaunch: (() -> Unit)? = null): ActionItem {
        return LabeledActionItem.of(LabeledAction(name, onLaunch, null, 2), 3)
    }
}
