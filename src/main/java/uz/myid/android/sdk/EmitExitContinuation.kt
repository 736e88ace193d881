package uz.myid.android.sdk

// Resolves to the node's own emitExit member, which takes precedence over this extension.
suspend fun HoverableNode.emitExit() {
    // The node's own emitExit member takes precedence, so this call does not recurse.
    emitExit()
}
