/*
 * Remember helpers for transitions. Each function keeps its objects in the composer's slots,
 * reading them with rememberedValue and writing them with updateRememberedValue. Composer.Empty
 * marks a slot that was never written, so the first call always creates. Each function also
 * registers a keyed effect through EffectHelper.sideEffect.
 */
package uz.myid.android.sdk

object AnimationStateHelpers {
    val disposeCallback: StoreDisposer = StoreDisposer.instance

    /**
     * NONE does no locking, so first access should come from a single thread;
     * StoriesStoreInitializer then builds and inits the StoreHolder once.
     */
    val storeLazy: Lazy<StoreHolder> = lazy(LazyThreadSafetyMode.NONE, StoriesStoreInitializer)

    fun rememberTransition(
        lt: ComposeState,
        transitionState: IdentityConverter,
        label: String?,
        du: Composer,
        p3: Int,
    ): ComposeState.Transition {
        // Example: p3 = 4 gives (4 and 14) xor 6 = 2, so du.changed is not asked, yet (4 and 6) ==
        // 4 forces a new Transition; p3 = 0 gives 6 and defers to du.changed(lt).
        val changedBits = (p3 and 14) xor 6
        val recreate = changedBits > 4 && du.changed(lt) || (p3 and 6) == 4
        var objectRef = du.rememberedValue()
        val empty = Composer.Empty
        if (recreate || objectRef === empty) {
            objectRef = lt.Transition(transitionState, label)
            du.updateRememberedValue(objectRef)
        }
        val transition = objectRef as ComposeState.Transition
        val ownerChanged = changedBits > 4 && du.changed(lt) || (p3 and 6) == 4
        // The child effect is rebuilt whenever the transition instance differs from last time or
        // lt changed, so it holds the current pair.
        val zP = du.changedInstance(transition) or ownerChanged
        var objectRef1 = du.rememberedValue()
        if (zP || objectRef1 === empty) {
            objectRef1 = ChildTransitionEffect(lt, transition)
            du.updateRememberedValue(objectRef1)
        }
        EffectHelper.sideEffect(transition, objectRef1 as Function1<Any?, Any?>, du)
        // Nothing is pushed outside an active transition, or while no animation data is registered
        // yet.
        if (lt.isTransitionActive()) {
            val data = transition.dataState.value as ComposeState.Transition.AnimationData?
            if (data != null) {
                // Both ends come from valueForState applied to the current segment's states, and
                // the spec is chosen per segment by specProvider.
                val initialValue = data.valueForState.invoke(lt.currentSegment().initialState())
                val targetValue = data.valueForState.invoke(lt.currentSegment().targetState())
                val spec = data.specProvider.invoke(lt.currentSegment()) as MotionSpec
                data.animationState.updateInitialAndTargetValue(initialValue, targetValue, spec)
            }
        }
        return transition
    }

    fun rememberAnimatedValue(
        lt: ComposeState,
        initialValue: Float?,
        targetValue: Float?,
        monotonic: MotionSpec,
        du: Composer,
        p4: Int,
    ): ComposeState.AnimatedValue {
        val converter = VectorConverters.floatConverter
        val zP = du.changed(lt)
        var objectRef = du.rememberedValue()
        val empty = Composer.Empty
        // Only a change of lt or an empty slot builds a new AnimatedValue; a new targetValue alone
        // reuses it through the updates below.
        if (zP || objectRef === empty) {
            val vector = converter.convertToVector().invoke(targetValue) as ValueVector
            vector.reset()
            objectRef = lt.AnimatedValue(initialValue, vector, converter)
            du.updateRememberedValue(objectRef)
        }
        val animatedValue = objectRef as ComposeState.AnimatedValue
        // While lt is transitioning, both ends follow the arguments; otherwise only the target
        // moves.
        if (lt.isTransitionActive()) {
            animatedValue.updateInitialAndTargetValue(initialValue, targetValue, monotonic)
        } else {
            animatedValue.updateTargetValue(targetValue, monotonic)
        }
        val zP2 = du.changed(lt) or du.changed(animatedValue)
        var objectRef2 = du.rememberedValue()
        if (zP2 || objectRef2 === empty) {
            objectRef2 = AnimatedValueEffect(lt, animatedValue)
            du.updateRememberedValue(objectRef2)
        }
        EffectHelper.sideEffect(animatedValue, objectRef2 as Function1<Any?, Any?>, du)
        return animatedValue
    }

    fun rememberUpdatedTransition(
        targetState: Any?,
        label: String?,
        du: Composer,
        p3: Int,
    ): ComposeState {
        var objectRef = du.rememberedValue()
        val e = Composer.Empty
        // Created once per slot and never rebuilt; later targets reach it only through
        // updateTarget.
        if (objectRef === e) {
            objectRef = ComposeState(MutableStateHolder(targetState), null, label)
            du.updateRememberedValue(objectRef)
        }
        val lt = objectRef as ComposeState
        // Example: p3 = 6 passes 0 or 48 or 6 = 54.
        lt.updateTarget(targetState, du, (p3 and 8) or 48 or (p3 and 14))
        var objectRef2 = du.rememberedValue()
        if (objectRef2 === e) {
            objectRef2 = TransitionStateEffect(lt)
            du.updateRememberedValue(objectRef2)
        }
        EffectHelper.sideEffect(lt, objectRef2 as Function1<Any?, Any?>, du)
        return lt
    }
}
