/*
 * Draws a payment history screen in Compose. HistoryScreen passes a state's items and loading
 * state to HistoryContent, which lays out a column holding a paged list above a status footer.
 * Each list entry goes through HistoryItem, which draws a section title or a clickable card. User
 * intents flow back as PaymentsAction2 values through one callback: item clicks, a load-more
 * request and a refresh from the failure view.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import uz.gallenex.feature.upt.history.model.HistoryModel
import uz.gallenex.feature.upt.history.model.LoadingState
import uz.gallenex.feature.upt.history.model.SubHeaderModel

fun HistoryContent(
    items: ItemList2,
    loadingState: LoadingState,
    modifier: Modifier?,
    onAction: (PaymentsAction2) -> Unit,
    composer: Composer,
    changed: Int,
    defaultFlags: Int,
) {
    // dirty packs three bits per parameter above bit 0: items in 0xe, loadingState in 0x70,
    // modifier in 0x380 and onAction in 0x1c00. A slot the caller filled is kept as given. A zero
    // slot is filled by asking the composer whether that argument changed.
    var dirty = changed
    val composerImpl = composer.startRestartGroup(1022819356)
    // A defaulted parameter gets 6 in its slot, which the skip test below reads as unchanged.
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (composerImpl.changed(items)) 4 else 2) or changed
    }
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.changed(loadingState)) 32 else 16)
    }
    val modifierDefault = defaultFlags and 4
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        currentModifier = modifier
    } else if (changed and 0x380 == 0) {
        currentModifier = modifier
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    } else {
        currentModifier = modifier
    }
    val actionDefault = defaultFlags and 8
    var currentAction: (PaymentsAction2) -> Unit
    if (actionDefault != 0) {
        dirty = dirty or 0xc00
        currentAction = onAction
    } else if (changed and 0x1c00 == 0) {
        currentAction = onAction
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 2048 else 1024)
    } else {
        currentAction = onAction
    }
    // Skips only when the composer is skipping and every masked slot reads unchanged with bit 0
    // clear: items 2 + loadingState 16 + modifier 128 + onAction 1024 = 1170. If items changed,
    // its slot holds 4 and the mask leaves 0 there. The sum is then 1168, so the body runs.
    if (dirty and 0x16db == 1170 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Defaults are applied only when the body runs: bit 4 of defaultFlags selects the bare
        // Modifier and bit 8 selects a no-op action.
        var resolvedModifier: Modifier? = Modifier
        if (modifierDefault == 0) {
            resolvedModifier = currentModifier
        }
        if (actionDefault != 0) {
            currentAction = { }
        }
        // Column holding the paged list and the loading-state footer
        val measurePolicy = columnMeasurePolicy(Arrangements.top, Alignments.Companion.start, composerImpl, 0)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalScope()
        val materializedModifier = androidx.compose.ui.c.c(composerImpl, resolvedModifier)
        val constructor = ComposeUiNode.Companion.Constructor
        if (composerImpl.applier !is Applier) {
            invalidApplier()
        }
        // The column node is created on first insertion and reused on later passes. Its measure
        // policy, locals, key hash (only when new or different) and modifier are then written into
        // it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier)
        composerImpl.startReplaceGroup(-512268903)
        // The list is emitted only when there are items. The surrounding replace group keeps the
        // slot table aligned either way.
        val hasItems = !items.isEmpty()
        val empty = Composer.Companion.empty
        if (hasItems) {
            if (!(1.0f > 0.0)) {
                val message = joinToMessage("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // Setting fill to true gives the list the column height left over after the footer.
            val weight = LayoutWeightElement(kotlin.ranges.f.b(1.0f, Float.MAX_VALUE), true)
            val action = currentAction
            val itemContent = composableLambdaOf(
                18193635,
                { _: Int, model: IdentifiedItem2, itemComposer: Composer, _: Int ->
                    HistoryItem(model, action, itemComposer, 8)
                },
                composerImpl
            )
            composerImpl.startReplaceGroup(-512268745)
            // The load-more lambda is rebuilt only when onAction's slot reads 2048 (changed) or
            // nothing is remembered yet. With 1024 the cached lambda is reused, so the list host
            // keeps the same callback instance.
            val actionChanged = dirty and 0x1c00 == 2048
            var loadMore = composerImpl.rememberedValue()
            if (actionChanged || loadMore === empty) {
                loadMore = { action(PaymentsAction2.LoadMorePayments) }
                composerImpl.updateRememberedValue(loadMore)
            }
            val onLoadMore = loadMore as () -> Unit
            composerImpl.end(false)
            RecyclerViewHost(
                items,
                itemContent,
                weight,
                null,
                null,
                null,
                null,
                onLoadMore,
                null,
                composerImpl,
                dirty and 0xe or 0x30,
                376
            )
        }
        composerImpl.end(false)
        // Exactly one footer branch runs, each in its own keyed replace group: an empty view, a
        // loading indicator, a failure view with retry, or an empty group for any other state.
        if (loadingState is LoadingState.Empty) {
            composerImpl.startReplaceGroup(-512268526)
            showEmptyRecipients(composerImpl, 0)
            composerImpl.end(false)
        } else if (loadingState is LoadingState.Loading) {
            composerImpl.startReplaceGroup(-512268467)
            showLoading(composerImpl, 0)
            composerImpl.end(false)
        } else if (loadingState is LoadingState.Failed) {
            composerImpl.startReplaceGroup(-512268407)
            composerImpl.startReplaceGroup(-512268388)
            // Same caching rule as load-more: the lambda sending RefreshPayments is rebuilt only
            // when onAction changed or on first use.
            val actionChanged = dirty and 0x1c00 == 2048
            var refresh = composerImpl.rememberedValue()
            if (actionChanged || refresh === empty) {
                val action = currentAction
                refresh = { action(PaymentsAction2.RefreshPayments) }
                composerImpl.updateRememberedValue(refresh)
            }
            val onRefresh = refresh as () -> Unit
            composerImpl.end(false)
            showRequestFailure(onRefresh, composerImpl, 0)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-512268333)
            composerImpl.end(false)
        }
        composerImpl.end(true)
        // Keeps the resolved modifier so a restart passes it instead of re-applying the default.
        currentModifier = resolvedModifier
    }
    val restartAction = currentAction
    val scope = composerImpl.endRestartGroup()
    // When a restart scope is returned, its block re-runs HistoryContent with the same arguments
    // and defaultFlags, and with bit 0 set in changed.
    if (scope != null) {
        val restartModifier = currentModifier
        scope.block = { restartComposer: Composer, _: Int ->
            HistoryContent(
                items,
                loadingState,
                restartModifier,
                restartAction,
                restartComposer,
                updateChangedFlags(changed or 1),
                defaultFlags
            )
        }
    }
}

fun HistoryScreen(
    state: HistoryState,
    accept: (PaymentsAction2) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int,
) {
    var resolvedModifier: Modifier? = modifier
    val composerImpl = composer.startRestartGroup(-1672034396)
    // Bit 4 of defaultFlags replaces the modifier with the bare Modifier before forwarding.
    if (defaultFlags and 4 != 0) {
        resolvedModifier = Modifier
    }
    // Remaps the caller's flags to HistoryContent's slots. Shifting left by 6 moves accept's slot
    // (0x70) into the onAction slot (0x1c00), so 16 becomes 1024. The modifier slot 0x380 lines up
    // unchanged. items and loadingState get zero slots, so HistoryContent checks them itself.
    HistoryContent(
        state.items,
        state.loadingState,
        resolvedModifier,
        accept,
        composerImpl,
        changed shl 6 and 7168 or (changed and 896),
        0
    )
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val restartModifier = resolvedModifier
        scope.block = { restartComposer: Composer, _: Int ->
            HistoryScreen(
                state,
                accept,
                restartModifier,
                restartComposer,
                updateChangedFlags(changed or 1),
                defaultFlags
            )
        }
    }
}

/**
 * Chooses by runtime type. A SubHeaderModel shows its header as a section title styled from the
 * theme. A HistoryModel becomes a HistoryCard whose click is wrapped in HistoryItemClick with the
 * action and item. Any other type emits an empty group.
 */
fun HistoryItem(item: IdentifiedItem2, onAction: (PaymentsAction2) -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(1686404771)
    val isSubHeader = item is SubHeaderModel
    val base = Modifier
    if (isSubHeader) {
        composerImpl.startReplaceGroup(1334600215)
        val header = (item as SubHeaderModel).header
        val style = Root(composerImpl).sectionTitle
        val color = AdjustPinViewState(composerImpl).sectionTitleColor()
        Text(
            header,
            androidx.compose.foundation.layout.f.f(
                androidx.compose.foundation.layout.f.h(base, 0f, 12f, 0f, 0f, 13),
                0f,
                8f,
                1
            ),
            style,
            color,
            0L,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            composerImpl,
            48,
            0,
            4080
        )
        composerImpl.end(false)
    } else if (item is HistoryModel) {
        composerImpl.startReplaceGroup(1334600601)
        val rowModifier = androidx.compose.foundation.layout.f.h(base, 0f, 0f, 0f, 1f, 7)
        HistoryCard(
            item,
            rowModifier,
            HistoryItemClick(onAction, item),
            composerImpl,
            48,
            0
        )
        composerImpl.end(false)
    } else {
        composerImpl.startReplaceGroup(1334600639)
        composerImpl.end(false)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block comes from HistoryItemRestart with the original item, action and
        // changed flags.
        scope.block = HistoryItemRestart(item, onAction, changed)
    }
}
