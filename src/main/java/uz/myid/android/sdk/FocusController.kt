/*
 * A focusable node that delegates to an InteractionNode, a PinnableNode, a BoundsNode and a
 * FocusTargetNode and keeps them in step with focus. For each new state, onFocusEvent launches
 * FocusLaunchBlock on gain, invalidates semantics, emits focused or unfocused interactions to the
 * current source, reports bounds and pins or releases the pinnable container. focusState holds the
 * last handled state, which setCallback reads for the semantics flag.
 */
package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusTargetNode

class FocusController(focusRequester: InteractionEmitter?) : NodeDelegator(), FocusableNodeContract, SemanticsContract, FocusEventListener, PositionListener
{
    val focusRequesterNode: InteractionNode
    val focusRequesterHolder: PinnableNode
    val focusTargetNode: BoundsNode
    var focusState: FocusState? = null
    
    // Each child node is passed to delegate and then stored in its field; the FocusTargetNode is
    // delegated last and kept in no field.
    init {
        val node: InteractionNode = InteractionNode()
        node.source = focusRequester
        
        
        
        delegate(node)
        focusRequesterNode = node
        
        
        
        val holder = PinnableNode()
        delegate(holder)
        focusRequesterHolder = holder
        
        
        
        val targetNode: BoundsNode = BoundsNode()
        delegate(targetNode)
        focusTargetNode = targetNode
        
        delegate(FocusTargetNode())
    }
    
    override fun isReady(): Boolean = false
    override fun isChecked(): Boolean = false
    
    override fun invoke(p1: GlobalPosition)
    {
        focusTargetNode.invoke(p1)
    }
    
    override fun onFocusEvent(state: FocusStateValue)
    {
        // Events equal to the last handled state are ignored, so repeated notifications cause no
        // duplicate interactions, pins or semantics invalidations.
        if (focusState != state)
        {
            val isFocused: Boolean = state.isFocused()
            if (isFocused)
            {
                CoroutineLauncher.launch(coroutineScope = coroutineScope(), block = FocusLaunchBlock(controller = this, continuation = null))
            } else Unit
            
            if (isAttached) NodeLookup.layoutNodeOf(this).invalidateSemantics() else Unit
            
            val releaseFocusRequest: InteractionNode = focusRequesterNode
            val requester: InteractionEmitter? = releaseFocusRequest.source
            if (requester != null)
            {
                if (isFocused)
                {
                    // A focused interaction still outstanding from an earlier gain is closed with
                    // a matching UnfocusedInteraction before a new one is emitted, so each
                    // FocusedInteraction sent to the source gets an unfocused partner.
                    val placeholder: FocusedInteraction? = releaseFocusRequest.focusInteraction
                    if (placeholder != null)
                    {
                        releaseFocusRequest.emitInteraction(requester, UnfocusedInteraction(placeholder))
                        releaseFocusRequest.focusInteraction = null
                    } else Unit
                    
                    val focusRequest: FocusedInteraction = FocusedInteraction()
                    releaseFocusRequest.emitInteraction(requester, focusRequest)
                    releaseFocusRequest.focusInteraction = focusRequest
                } else
                {
                    // On loss only an outstanding interaction is closed; with none stored, nothing
                    // is emitted.
                    val focusRequest: FocusedInteraction? = releaseFocusRequest.focusInteraction
                    if (focusRequest != null)
                    {
                        releaseFocusRequest.emitInteraction(requester, UnfocusedInteraction(focusRequest))
                        releaseFocusRequest.focusInteraction = null
                    } else Unit
                }
            } else Unit
            
            val targetNode: BoundsNode = focusTargetNode
            // Acts only when the bounds node's flag disagrees with the new state. On loss the
            // observer gets null bounds; on gain it gets coordinates only if they exist and are
            // attached, otherwise nothing is reported though the flag is still updated.
            if (isFocused != targetNode.isFocused)
            {
                if (!isFocused)
                {
                    val scope: FocusTransactionScope1? = targetNode.boundsObserver()
                    scope?.onBoundsChanged(null)
                } else
                {
                    val transactionManager: PositionedLayout? = targetNode.layoutCoordinates
                    if (transactionManager != null && transactionManager.isAttached())
                    {
                        val scope1: FocusTransactionScope1? = targetNode.boundsObserver()
                        scope1?.onBoundsChanged(targetNode.layoutCoordinates)
                    } else Unit
                }
                
                targetNode.isFocused = isFocused
            } else Unit
            
            
            
            val requesterHolder: PinnableNode = focusRequesterHolder
            if (isFocused)
            {
                // Looks up the current pinnable container while observing reads, then pins it
                val focusRequester: ResultHolder3<Pinnable> = ResultHolder3<Pinnable>()
                ReadObserver.observeReads(
                    requesterHolder,
                    PinnableLookup(focusRequester, requesterHolder),
                )
                val requesterNode: Pinnable? = focusRequester.value
                requesterHolder.pinnedHandle = requesterNode?.pin()
            } else
            {
                // The handle is released and cleared on loss, so a later loss finds null and
                // releases nothing twice.
                val requesterNode: Pinnable.Handle? = requesterHolder.pinnedHandle
                requesterNode?.release()
                requesterHolder.pinnedHandle = null
            }
            
            requesterHolder.isFocused = isFocused
            // Stored last, so the next event is compared against this fully processed state.
            focusState = state
        } else Unit
    }
    
    override fun setCallback(property: SemanticsReceiver)
    {
        val state: FocusState? = focusState
        // Before any focus event focusState is null and the node reports itself as not focused.
        val isFocused: Boolean = if (state != null) state.isFocused() else false
        
        property.set(SemanticsKeys.focused, isFocused)
        
        val focusScope: FocusRequestAction = FocusRequestAction(controller = this)
        // The requestFocus action has a null label and wraps a FocusRequestAction bound to this
        // controller.
        property.set(SemanticsActionKeys.requestFocus, ActionValue(null, focusScope))
    }
    
    override fun isActive(): Boolean = false
    // Switching to a different source first closes any outstanding focused interaction on the old
    // one with tryEmit and clears it; the new source gets nothing until the next focus gain.
    // Passing the current source does nothing.
    fun setFocusRequester(focusRequester: InteractionEmitter?)
    {
        val requesterNode: InteractionNode = focusRequesterNode
        if (requesterNode.source != focusRequester)
        {
            val requester: InteractionEmitter? = requesterNode.source
            if (requester != null)
            {
                val interaction: FocusedInteraction? = requesterNode.focusInteraction
                if (interaction != null) requester.tryEmit(UnfocusedInteraction(interaction)) else Unit
            } else Unit
            
            requesterNode.focusInteraction = null
            requesterNode.source = focusRequester
        } else Unit
    }
}
