/*
 * Turns a stream of interaction events into ripple state changes on a drawable node.
 * collectInteractions suspends while the source flow is collected, and each event goes to
 * InteractionSubscriber. The subscriber either hands the event straight to the node or records it
 * in the node's interaction list. The last entry of that list decides which alpha the ripple
 * animates towards. When that entry changes, an animation is launched in the given scope and the
 * ripple's current entry is updated.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RippleStateCollector(
    private val source: InteractionSource,
    private val rippleNode: DrawableModifierNode
) {
    /**
     * Returns only when the interaction flow completes or the calling coroutine is cancelled. The
     * scope passed in is kept for the animations launched per event.
     */
    suspend fun collectInteractions(scope: CoroutineScope) {
        source.interactions().collect(InteractionSubscriber(rippleNode, scope))
    }

    class InteractionSubscriber(
        private val rippleNode: DrawableModifierNode,
        private val scope: CoroutineScope
    ) : FlowCollector<RippleInteraction> {
        override suspend fun emit(interaction: RippleInteraction) {
            val anim = interaction
            // These three wrapper kinds go directly to the node and skip the list and animation
            // bookkeeping below.
            when (anim) {
                is LongWrapper -> rippleNode.measureContent(anim, scope)
                is DelegatingHolder -> rippleNode.drawContent(anim.delegate)
                is StateHolderWrapper -> rippleNode.drawContent(anim.holder)
                else -> {
                    val ripple = rippleNode.state
                    val isHover = anim is NoOpHolder
                    // Some event types are appended, and the others remove the entry they carry,
                    // so the list keeps the entries still present in arrival order.
                    val interactions = ripple.interactions
                    if (isHover) {
                        interactions.add(anim)
                    } else if (anim is StateWrapper) {
                        interactions.remove(anim.state)
                    } else if (anim is Interaction) {
                        interactions.add(anim)
                    } else if (anim is InteractionEnd) {
                        interactions.remove(anim.interaction)
                    } else if (anim is NoOpSink) {
                        interactions.add(anim)
                    } else if (anim is NoOpSinkEnd) {
                        interactions.remove(anim.sink)
                    } else if (anim is RepositoryHolder) {
                        interactions.remove(anim.repository)
                    } else {
                        // An unrecognised event leaves the list and the current ripple untouched.
                        return
                    }
                    val newEndAnimation = interactions.lastOrNull() as RippleInteraction?
                    if (ripple.current != newEndAnimation) {
                        if (newEndAnimation != null) {
                            val rippleAlpha = ripple.alpha
                            // The alpha comes from newEndAnimation, so a removal that reveals
                            // an older entry animates to that entry's alpha.
                            val targetAlpha = when {
                                newEndAnimation is NoOpHolder -> rippleAlpha.value.hoveredAlpha
                                newEndAnimation is Interaction -> rippleAlpha.value.focusedAlpha
                                newEndAnimation is NoOpSink -> rippleAlpha.value.draggedAlpha
                                else -> 0f
                            }
                            // A NoOpHolder target keeps the default spec, while Interaction and
                            // NoOpSink targets use a spec with duration 45.
                            var spec = InteractionSourceFactory.defaultSpec
                            val isNewHover = newEndAnimation is NoOpHolder
                            if (!isNewHover) {
                                if (newEndAnimation is Interaction) {
                                    spec = DebouncedValue(duration = 45, style = ThemeColors3.defaultStyle, interval = 2)
                                } else if (newEndAnimation is NoOpSink) {
                                    spec = DebouncedValue(duration = 45, style = ThemeColors3.defaultStyle, interval = 2)
                                }
                            }
                            CoroutineLauncher.launch(
                                scope = scope,
                                block = RippleInteractionContinuation(
                                    animatedAlpha = ripple,
                                    targetAlpha = targetAlpha,
                                    spec = spec
                                )
                            )
                        } else {
                            // With the list empty, the exit spec is chosen from the entry being
                            // left: a NoOpSink gets a spec with duration 150, and any other entry
                            // gets the default.
                            val fadeAnimationSpec = ripple.current
                            var animSpec = InteractionSourceFactory.defaultSpec
                            val wasHover = fadeAnimationSpec is NoOpHolder
                            if (!wasHover) {
                                if (fadeAnimationSpec is Interaction) {
                                    animSpec = animSpec
                                } else if (fadeAnimationSpec is NoOpSink) {
                                    animSpec = DebouncedValue(duration = 150, style = ThemeColors3.defaultStyle, interval = 2)
                                }
                            }
                            CoroutineLauncher.launch(
                                scope = scope,
                                block = RippleExitContinuation(
                                    animatedAlpha = ripple,
                                    spec = animSpec
                                )
                            )
                        }
                        // Recording the new last entry lets the next event compare against it.
                        // Null marks that the ripple has exited.
                        ripple.current = newEndAnimation
                    }
                }
            }
        }
    }
}
