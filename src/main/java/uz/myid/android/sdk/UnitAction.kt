/*
 * Supplies a shared do-nothing callback through the companion's single instance.
 */
package uz.myid.android.sdk

/** No-op lambda. */
class UnitAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance: () -> Unit = UnitAction()
    }
}
