/*
 * Moves a CounterState's cursor by one grapheme, clearing the selection mode first. When
 * isForward() is true, the cursor goes to the previous grapheme boundary. Otherwise it goes to the
 * next boundary. The selection then collapses to that index. Empty text leaves the selection
 * untouched.
 */
package uz.myid.android.sdk

val SelectionUpdater: CounterState.() -> Unit = {
        selectionMode.value = null

        if (this.content.value.isNotEmpty()) {

            if (this.isForward()) {
                selectionMode.value = null
                if (content.value.isNotEmpty()) {
                    val text = content.value
                    // the lower 32 bits of the packed selection hold the cursor index
                    val cursorIndex = (selection and 0xffffffffL).toInt()
                    val previousGraphemeBoundary = CommonUtils
                        .previousGraphemeBoundary(cursorIndex, text)
                    // A result of -1 means there is no boundary in that direction, and the
                    // selection is then left as it was.
                    if (previousGraphemeBoundary != -1) {
                        // Equal start and end make the selection a single cursor position.
                        setSelection(previousGraphemeBoundary, previousGraphemeBoundary)
                    }
                }
            } else {
                selectionMode.value = null
                if (content.value.isNotEmpty()) {
                    val text = content.value
                    val cursorIndex = (selection and 0xffffffffL).toInt()
                    val nextGraphemeBoundary = CommonUtils.nextGraphemeBoundary(cursorIndex, text)
                    if (nextGraphemeBoundary != -1) {
                        setSelection(nextGraphemeBoundary, nextGraphemeBoundary)
                    }
                }
            }
        }
    }
