/*
 * Draws BasicText and reports taps as character offsets, mapping each tap position through the
 * most recent text layout kept in remembered state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun clickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (offset: Int) -> Unit
) {

    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null, structuralEqualityPolicy()) }

    // Keying pointerInput on onClick restarts tap detection when the callback changes, so a stale
    // lambda is never invoked.
    val pressIndicator = modifier.pointerInput(onClick) {
        detectTapGestures { pos ->
            layoutResult.value?.let {
                onClick(it.multiParagraph.getOffsetForPosition(pos))
            }
        }
    }

    BasicText(
        text = text,
        modifier = pressIndicator,
        style = style,
        onTextLayout = { layoutResult.value = it; onTextLayout(it) },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines
    )
}
