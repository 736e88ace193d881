package uz.myid.android.sdk

import androidx.compose.ui.text.TextLayoutResult

/**
 * Rebuilds a text layout result from a text field's current layout state and appends it to a list,
 * returning whether one was added. It uses the field's text style with the colour unset. A result
 * is built only when layout direction, density, an earlier text layout and coordinates are all
 * present; otherwise the list is left as it was and false is returned.
 */
class TextLayoutAppender(val textFieldState: TextFieldViewModel) :
    Function1<MutableList<TextLayoutResult>, Boolean> {
    override fun invoke(target: MutableList<TextLayoutResult>): Boolean {
        val state = textFieldState
        val layoutState = state.currentLayoutState()
        val defaultTextStyle = state.textStyle
        val mergedStyle = defaultTextStyle.copy(color = Color2.Unset)
        val layoutDirection = layoutState.layoutDirection
        val density = layoutState.density
        val layoutResult =
            when {
                layoutDirection == null -> null
                density == null -> null
                else -> {
                    val text = AnnotatedString(layoutState.text)
                    if (layoutState.textLayout != null && layoutState.coordinates != null) {
                        // Minimum width and height are zeroed while the maxima stay, so the
                        // rebuilt layout may be smaller than the old constraints allowed.
                        val layoutConstraints = layoutState.constraints.copy(minWidth = 0, minHeight = 0)
                        val resourceLoader = layoutState.fontResolver
                        val layoutInput = TextLayoutInputValue(
                            text,
                            mergedStyle,
                            emptyList(),
                            layoutState.maxLines,
                            layoutState.softWrap,
                            layoutState.overflow,
                            density,
                            layoutDirection,
                            resourceLoader,
                            layoutConstraints
                        )
                        // The paragraph gets the same text, style, density, constraints and max
                        // lines as the input. Its boolean comes from comparing the overflow with 2
                        // through OverflowType.isSame. The size is reused from the layout state
                        // and not remeasured.
                        TextLayoutResult(
                            layoutInput,
                            DateDecoration(
                                ParagraphIntrinsicsValue(text, mergedStyle, emptyList(), density, resourceLoader),
                                layoutConstraints,
                                layoutState.maxLines,
                                OverflowType.isSame(layoutState.overflow, 2)
                            ),
                            layoutState.size
                        )
                    } else {
                        null
                    }
                }
            }

        if (layoutResult != null) {
            target.add(layoutResult)
        }

        // This is true exactly when a result was appended.
        return layoutResult != null
    }
}
