package uz.myid.android.sdk

/**
 * Writes the received placeable into the shared state holder; null is stored as is and clears it.
 */
public class SetStateLambda(private val stateHolder: MutableMyIDState<Placeable?>) : (Placeable?) -> Unit {

    override fun invoke(placeable: Placeable?) {
        stateHolder.value = placeable
    }
}
