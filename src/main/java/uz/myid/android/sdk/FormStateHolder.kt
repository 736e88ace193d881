/*
 * Holds eleven separate nullable text states, and each one starts as null and uses the shared
 * policy from MutableStatePolicies. start, stop and release do nothing, so the holder never resets
 * these states and they last as long as the holder.
 */
package uz.myid.android.sdk

class FormStateHolder : Lifecycle3 {
    private val policy = MutableStatePolicies.instance

    val inputState1 = createState<String?>(null, policy)
    val inputState2 = createState<String?>(null, policy)
    val inputState3 = createState<String?>(null, policy)
    val inputState4 = createState<String?>(null, policy)
    val inputState5 = createState<String?>(null, policy)
    val inputState6 = createState<String?>(null, policy)
    val inputState7 = createState<String?>(null, policy)
    val inputState8 = createState<String?>(null, policy)
    val inputState9 = createState<String?>(null, policy)
    val inputState10 = createState<String?>(null, policy)
    val inputState11 = createState<String?>(null, policy)

    override fun start() {

    }

    override fun stop() {

    }

    override fun release() {

    }
}
