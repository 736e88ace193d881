/*
 * A Modifier.Node whose isActive flag is set by t1 and cleared by u1. It prints as <tail>.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class FlagTailNode : Modifier.Node() {

    init {
        d = 0
    }

    var isActive = false

    override fun t1() {
        isActive = true
    }

    override fun u1() {
        isActive = false
    }

    override fun toString(): String = "<tail>"
}
