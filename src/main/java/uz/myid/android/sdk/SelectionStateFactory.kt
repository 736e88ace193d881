/*
 * A no-argument function that builds a new SelectionState from the five captured values each time
 * it is invoked, so repeated calls never share an instance.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class SelectionStateFactory(
    val showAll: Boolean,
    val source: DensityScope,
    val item: SheetState,
    val predicate: Function1<SheetState, Boolean>,
    val expanded: Boolean
) : Lambda(0), Function0<Any> {
    override fun invoke(): Any {
        return SelectionState(
            this.showAll,
            this.source,
            this.item,
            this.predicate,
            this.expanded
        )
    }
}
