/*
 * Supplies a HolderCreator bound to the shared mutable holder and action handler; the argument is
 * ignored.
 */
package uz.myid.android.sdk

class HolderCreatorProvider(
    private val holder: MutableValue<LongWrapper>,
    private val actionHandler: ActionHandler
) : Function1<EmptyHolder, HolderCreator> {

    override fun invoke(p1: EmptyHolder): HolderCreator {
        return HolderCreator(holder, actionHandler)
    }
}
