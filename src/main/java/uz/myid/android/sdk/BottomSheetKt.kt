package uz.myid.android.sdk

import androidx.compose.ui.d

/**
 * Bottom sheet configured by a [BottomSheetConfig].
 *
 * @param model Supplies visibility, properties, buttons and layout flags of the sheet.
 * @param onDismissRequest Called when the sheet asks to be dismissed.
 * @param modifier Modifier passed on to the sheet content.
 * @param onDismiss Passed to the sheet content together with the primary button; does nothing
 * by default.
 * @param onCancel Passed to the sheet content together with the secondary button; does nothing
 * by default.
 * @param backgroundColor Container color of the sheet; defaults to the theme background color.
 * @param borderColor Color of the handle shown for cancelable sheets; defaults to the theme
 * border color at 10% alpha.
 * @param content The content to be displayed inside the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    model: BottomSheetConfig,
    onDismissRequest: () -> Unit,
    modifier: d = d.a.b,
    onDismiss: () -> Unit = {},
    onCancel: () -> Unit = {},
    backgroundColor: Color = appColors().background,
    borderColor: Color = withAlpha(appColors().border, 0.1F),
    content: @Composable () -> Unit
) {
    // Visibility, cancelability and buttons come from the model; the two callbacks are wired to
    // the primary and secondary buttons.
    BottomSheetContent(
        onDismissRequest = onDismissRequest,
        visible = model.isVisible,
        modifier = modifier,
        properties = model.properties,
        animateEnter = true,
        cancelable = model.isCancelable,
        shouldAddNavBarSpace = model.shouldAddNavBarSpace,
        skipPartiallyExpanded = model.skipPartiallyExpanded,
        primaryButton = model.primaryButton,
        secondaryButton = model.secondaryButton,
        onPrimary = onDismiss,
        onSecondary = onCancel,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        content = content,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    onDismissRequest: () -> Unit,
    visible: Boolean,
    modifier: d = d.a.b,
    properties: BottomSheetProperties = BottomSheetConfig.defaultProperties,
    animateEnter: Boolean = true,
    cancelable: Boolean = true,
    shouldAddNavBarSpace: Boolean = false,
    skipPartiallyExpanded: Boolean = false,
    primaryButton: ButtonModel? = null,
    secondaryButton: ButtonModel? = null,
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
    backgroundColor: Color = appColors().background,
    borderColor: Color = withAlpha(appColors().border, 0.1F),
    content: @Composable () -> Unit,
) {
    LightTheme(animateEnter) {
        // Kept apart from visible so that hiding can finish its animation before the sheet leaves
        // composition.
        val isSheetShown = remember { mutableStateOf(false) }

        val sheetState = rememberSheetState(
            skipPartiallyExpanded,
            remember(cancelable) { SheetValueGuard(cancelable) },
        )

        // Restarts on every change of visible; a new value cancels a hide still in progress.
        LaunchedEffect(visible) {
            if (visible) {
                isSheetShown.value = true
            } else {
                // Suspends until the hide animation ends; only then is the sheet removed from
                // composition.
                sheetState.hide()
                isSheetShown.value = false
            }
        }

        // Nothing is composed while the sheet is hidden, so no sheet state is held by the content
        // then.
        if (isSheetShown.value) {
            val effectiveSheetProps = SheetStyle(
                handle = properties.handle,
                dragHandle = properties.showDragHandle,
                containerColor = properties.containerColor,
            )

            // The handle slot is only filled for cancelable sheets
            val dragHandle: (@Composable () -> Unit)? = if (cancelable) {
                { SheetDragHandle(borderColor) }
            } else {
                // Without a handle a non-cancelable sheet offers no drag affordance.
                null
            }

            ModalSheetComponents(
                onDismissRequest = onDismissRequest,
                sheetState = sheetState,
                containerColor = backgroundColor,
                dragHandle = dragHandle,
                windowInsets = sheetInsets(),
                properties = effectiveSheetProps,
            ) {
                // Nav bar space and button layout are applied inside the standard content, not by
                // the sheet container.
                BottomSheetStandardContent(
                    cancelable = cancelable,
                    modifier = modifier,
                    primaryButton = primaryButton,
                    onPrimary = onPrimary,
                    secondaryButton = secondaryButton,
                    onSecondary = onSecondary,
                    backgroundColor = backgroundColor,
                    addNavBarSpace = shouldAddNavBarSpace,
                    content = content,
                )
            }
        }
    }
}
