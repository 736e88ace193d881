/*
 * Exposes a ViewGroup's child views as a Sequence. Each iterator call walks the group's current
 * children from the start.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

class ViewChildrenSequence(val viewGroup: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = viewGroup.iterator()
}
