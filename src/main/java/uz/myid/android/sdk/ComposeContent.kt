/*
 * Emits a reusable layout node built from a modifier, a content lambda and a measure strategy, and
 * skips the whole group when the composer reports that no argument changed. Otherwise it creates
 * or reuses the node, writes the measure strategy, locals, modifier and key hash into it, and then
 * composes the children. The end of the group registers a restart block that calls Content again.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

/**
 * Emits a layout node for [content] whose children may be measured more than once.
 */
@LegacyApi
fun Content(
    modifier: Modifier?,
    content: (NodeComposer, Int) -> Unit,
    measurePolicy: MeasureStrategy,
    composer: NodeComposer,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val group = composer.startGroup(1949933075)
    // Each argument takes two bits of the change mask.
    val modifierDefault = defaults and 1
    // A defaulted modifier is marked 6, so its changed bit (4) is never read. Otherwise 4 means
    // changed and 2 means unchanged, and a caller-supplied nonzero pair is kept as it is.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (group.changed(currentModifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (group.changedInstance(content)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (group.changed(measurePolicy)) 256 else 128
    }
    // Skipping needs every pair to read unchanged (2 + 16 + 128 = 146) with bit 0 clear. For
    // example, a new content lambda sets 32, the masked value becomes 130, and the body runs.
    if ((dirty and 0x93) == 146 && group.isSkipping()) {
        group.skipGroup()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        val keyHash = group.compoundKeyHash
        val materialized = androidx.compose.ui.c.c(group, currentModifier)
        val localValues = group.localValues()
        val factory = LayoutTreeNode.nodeFactory
        // Content's pair moves down for the child call: 32 shl 3 = 256, and 256 shr 6 = 4. The
        // added 6 is shifted out.
        val contentChanged = ((dirty shl 3) and 0x380) or 6
        if (group.applier !is NodeApplier) {
            ComposeErrors.invalidApplier()
        }
        group.startReusableNode()
        if (group.inserting) {
            group.createNode(factory)
        } else {
            group.useNode()
        }
        NodeUpdater.set(group, measurePolicy, NodeUpdates.setMeasurePolicy)
        NodeUpdater.set(group, localValues, NodeUpdates.setLocalValues)
        if (group.inserting) {
            // This is set only when the node is first created; a reused node keeps the value it
            // already has.
            group.apply(Unit, InitBlock { node: LayoutTreeNode -> node.allowMultiMeasure = true })
        }
        NodeUpdater.set(group, materialized, NodeUpdates.setModifier)
        val setKeyHash = NodeUpdates.setKeyHash
        // The key hash is written only on insertion or when it differs from the remembered value.
        if (group.inserting || group.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, group, keyHash, setKeyHash)
        }
        content(group, (contentChanged shr 6) and 0xe)
        group.end(true)
    }
    val restartModifier = currentModifier
    val scope = group.endGroup()
    if (scope != null) {
        // The restart passes the resolved modifier and the original defaults, with bit 0 of
        // changed set.
        scope.block = { nextComposer: NodeComposer, _: Int ->
            Content(restartModifier, content, measurePolicy, nextComposer, ChangeFlags.update(changed or 1), defaults)
        }
    }
}

fun createComposableLambda(modifier: Modifier): TrackedComposableLambda {
    val block = ModifierMaterializer(modifier)
    return TrackedComposableLambda(-1586257396, block, true)
}
