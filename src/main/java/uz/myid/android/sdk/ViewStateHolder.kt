/*
 * Sets up a state selector for the table screen with two card action styles, DEFAULT and
 * ACTIVATED.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ViewStateHolder(val viewBinding: TableScreenBinding) {
    val stateSelector: StateMachine2<CardActionStyle>

    init {
        val c = StateMachine2.PROPERTIES
        val cp: CardActionStyle = CardActionStyle.DEFAULT
        val h: ConstraintLayout = viewBinding.contentLayout
        val list: List<View> = BuilderUtils.singleList(h)
        val uw = StateEntry(cp, list)
        val cp1 = CardActionStyle.ACTIVATED
        val list1: List<View> = BuilderUtils.singleList(h)
        // Both states list the same content layout, so switching between them targets that one
        // view.
        val uws: Array<out StateEntry<CardActionStyle>?> = arrayOf<StateEntry<CardActionStyle>>(uw, StateEntry(cp1, list1))
        val ie = ComposeUpdater()
        stateSelector = StateMachine2(uws, ie)
    }
}
