/*
 * Starts a platform text input session for an attached node. The TextInputModifierNode provided
 * through textInputModifierKey can intercept it, and without one the session starts directly on
 * the owner. Both functions return Nothing, so they end only by throwing.
 */
package uz.myid.android.sdk

val textInputModifierKey: ProvidableModifierLocal<TextInputModifierNode?> = ProvidableModifierLocal { null }

internal suspend fun establishTextInputSession(node: ComposeNode, session: suspend PlatformTextInputSessionScope.() -> Nothing): Nothing {
    // A detached node fails here, before the owner or the layout node is looked up.
    require(node.node.isAttached) {
        "establishTextInputSession called from an unattached node"
    }
    val owner = node.requireOwner()
    val textInputModifierNode = node.requireLayoutNode().compositionLocalMap.get(textInputModifierKey)

    owner.startInputAndAwait(
        inputModifierNode = textInputModifierNode,
        session = session
    )
}

internal suspend fun TextInputSessionOwner.startInputAndAwait(inputModifierNode: TextInputModifierNode?, session: suspend PlatformTextInputSessionScope.() -> Nothing): Nothing {
    if (inputModifierNode != null) {
        inputModifierNode.intercept(this, session)
    } else {
        startInputSession(session)
    }
}
