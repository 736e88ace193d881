// Stand-in for DiscreteScrollItemTransformer of the discrete-scrollview library (com.yarolegovich),
// which no served registry has: changes an item view by its distance from the current item.
package com.yarolegovich.discretescrollview.transform

import android.view.View

interface DiscreteScrollItemTransformer {
    /** [position] is 0 for the current item, -1 and 1 for its neighbours, in between while scrolling. */
    fun transformItem(item: View, position: Float)
}
