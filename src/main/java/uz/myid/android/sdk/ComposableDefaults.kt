/*
 * Supplies a default content colour, and a BorderState from a LifecycleForwarder that is
 * remembered without keys for the owner present at first composition.
 */
package uz.myid.android.sdk

object ComposableDefaults {
    val defaultContentColor = Color.Black

    @Composable
    fun rememberDefaults(): BorderState {
        val owner = LocalForwarderOwner.current
        return androidx.compose.runtime.remember {
            LifecycleForwarder(owner)
        }.subscription
    }
}
