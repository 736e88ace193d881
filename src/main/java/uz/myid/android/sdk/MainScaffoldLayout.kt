/*
 * Measures and places the slots of a scaffold: top bar, snackbar, floating action button, bottom
 * bar and main content. Each slot is built through scope.buildItems and then measured. The FAB's x
 * offset and height feed the bottom bar, and the top and bottom measurements feed the main
 * content. Heights are measured upward from contentHeight to find each vertical position.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import uz.myid.android.sdk.Placeable.PlacementScope

class MainScaffoldLayout(val scope: ComposableItemFactory, val topBar: Function2<Composer, Int, Unit>, val snackbar: Function2<Composer, Int, Unit>, val floatingActionButton: Function2<Composer, Int, Unit>, val fabPosition: Int, val containerWidth: Int, val insets: BarInsets, val constraints: Long, val bottomBar: Function2<Composer, Int, Unit>, val mainContent: TripleArgCallback<ContentPadding, Composer, Int, Unit>, val contentHeight: Int) : Lambda(1), Function1<PlacementScope, Unit> {
    override fun invoke(p1: PlacementScope) {
        val topItems = scope.buildItems(ScaffoldSlot.TopBar, topBar)
        val topPlaceables = topItems.map { it.measure(constraints) }
        val topTallest = topPlaceables.maxByOrNull { it.height }
        // With no top items the height is 0.
        val topHeight = if (topTallest != null) topTallest.height

        else 0

        val snackbarItems = scope.buildItems(ScaffoldSlot.Snackbar, snackbar)
        // Unlike the bars, the snackbar and FAB pass constraintsOf the negated start-plus-end and
        // bottom insets together with the parent constraints.
        val snackbarPlaceables = snackbarItems.map { it.measure(constraintsOf(-insets.getStartInset(scope, scope.layoutDirection) - insets.getEndInset(scope, scope.layoutDirection), -insets.getBottomInset(scope), constraints)) }
        val snackbarTallest = snackbarPlaceables.maxByOrNull { it.height }
        val snackbarHeight = if (snackbarTallest != null) snackbarTallest.height

        else 0
        val widestItem = snackbarPlaceables.maxByOrNull { it.width }
        val snackbarWidth = if (widestItem != null) widestItem.width

        else 0

        val fabItems = scope.buildItems(ScaffoldSlot.Fab, floatingActionButton)
        // Placeables with zero width or height are dropped, so an empty FAB slot leaves
        // fabPosition2 null.
        val fabPlaceables = fabItems.map { it.measure(constraintsOf(-insets.getStartInset(scope, scope.layoutDirection) - insets.getEndInset(scope, scope.layoutDirection), -insets.getBottomInset(scope), constraints)) }.filter { it.height != 0 && it.width != 0 }

        val fabPosition2: IntPair?
        if (fabPlaceables.isNotEmpty()) {
            val maxFabWidth = fabPlaceables.maxBy { it.width }.width
            val maxFabHeight = fabPlaceables.maxBy { it.height }.height
            // Value 0 puts the FAB on the start side, 2 puts it on the end side, and any other
            // value centers it. For example, containerWidth 1080 and a FAB width of 168 center at
            // x 456.
            val offset = when {
                fabPosition.isSameIndex(0) -> if (scope.layoutDirection == TextDirection3.Ltr) scope.toPxInt(ScaffoldDimens.spacing)
                else containerWidth - scope.toPxInt(ScaffoldDimens.spacing) - maxFabWidth
                !fabPosition.isSameIndex(2) ->
                    (containerWidth - maxFabWidth) / 2

                else -> if (scope.layoutDirection != TextDirection3.Ltr) scope.toPxInt(ScaffoldDimens.spacing)
                else containerWidth - scope.toPxInt(ScaffoldDimens.spacing) - maxFabWidth
            }
            fabPosition2 = IntPair(offset, maxFabHeight)
        } else {
            fabPosition2 = null
        }

        // The bottom bar content receives the FAB's offset and height, so it must be built after
        // the FAB is measured.
        val bottomItems = scope.buildItems(ScaffoldSlot.BottomBar, ComposableLambda(-791102355, BottomBarWithFab(fabPosition2, bottomBar), true))
        val bottomPlaceables = bottomItems.map { it.measure(constraints) }
        val bottomTallest = bottomPlaceables.maxByOrNull { it.height }
        // This is null rather than 0 when there is no bottom bar, so the later code can fall back
        // to the bottom inset.
        val bottomBarHeight: Int? = if (bottomTallest != null) bottomTallest.height

        else null


        // The pair's second value is the tallest FAB height. Given FAB 56, bottom bar 80 and
        // spacing 16, the FAB bottom offset is 152.
        val fabOffsetFromBottom = fabPosition2?.let {
            minSnackbarHeight ->
            if (bottomBarHeight == null) {
                // With no bottom bar, the bottom inset takes the bar's place.
                minSnackbarHeight.second + scope.toPxInt(ScaffoldDimens.spacing) + insets.getBottomInset(scope)
            } else {
                minSnackbarHeight.second + bottomBarHeight + scope.toPxInt(ScaffoldDimens.spacing)
            }
        }
        // The snackbar sits above the FAB, else above the bottom bar, else above the inset. For
        // example, height 48 over a FAB offset of 152 gives 200; without a snackbar the offset is
        // 0.
        val snackbarOffsetFromBottom = if (snackbarHeight != 0) {
            snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight ?: insets.getBottomInset(scope))
        }

        else 0

        // Main content is built last because it receives the insets and the measured top and
        // bottom placeables and heights.
        val mainItems = scope.buildItems(ScaffoldSlot.MainContent, ComposableLambda(495329982, ContentOrientation2(insets, scope, topPlaceables, topHeight, bottomPlaceables, bottomBarHeight, mainContent), true))
        val mainPlaceables = mainItems.map { it.measure(constraints) }

        // Slots are placed in this order: main, top, snackbar, bottom bar, FAB.
        mainPlaceables.forEach { PlacementScope.placeRelative(p1, it, 0, 0) }
        topPlaceables.forEach { PlacementScope.placeRelative(p1, it, 0, 0) }
        // The snackbar is centered horizontally after a shift by the start inset.
        snackbarPlaceables.forEach { PlacementScope.placeRelative(p1, it, insets.getStartInset(scope, scope.layoutDirection) + (containerWidth - snackbarWidth) / 2, contentHeight - snackbarOffsetFromBottom) }
        bottomPlaceables.forEach { PlacementScope.placeRelative(p1, it, 0, contentHeight - (bottomBarHeight ?: 0)) }
        if (fabPosition2 != null) {
            fabPlaceables.forEach {
                // fabOffsetFromBottom is non-null whenever fabPosition2 is, since both come from
                // the same let.
                PlacementScope.placeRelative(p1, it, fabPosition2.first, contentHeight - fabOffsetFromBottom!!)
            }
        }


    }
}
