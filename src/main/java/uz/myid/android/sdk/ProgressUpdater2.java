/*
 * Deferred action that moves an animator's upper bound to a point between the controller's state
 * start and end, chosen by a fraction, and keeps the lower bound.
 */
package uz.myid.android.sdk;

public final class ProgressUpdater2 implements AnimationController.PendingAction
{

    public final AnimationController target;
    public final float fraction;

    public ProgressUpdater2(AnimationController controller, float fraction)
    {
        target = controller;
        this.fraction = fraction;
    }

    @Override
    public final void run()
    {
        AnimationState2 state = target.state;
        if (state == null)
        {
            // No state yet: retry once it is available.
            target.pendingActions.add(new ProgressUpdater2(target, fraction));
            return;
        } else
        {
            // The value comes from MathUtils.lerp over state.start, state.end and fraction; only
            // the animator's upper bound changes.
            float value = MathUtils.lerp(state.start, state.end, fraction);
            ValueAnimator2 animator = target.animator;
            animator.setBounds(animator.lowerBound, value);
            return;
        }
    }
}
