/*
 * Builds a TransitionGroup with ordering 1 containing a FadeTransition(2), a BoundsTransition and
 * a FadeTransition(1), added in that order.
 */
package uz.myid.android.sdk;

public final class DefaultModuleRegistry extends TransitionGroup {
  public DefaultModuleRegistry() {
    setOrdering(1);
    addTransition(new FadeTransition(2));
    addTransition(new BoundsTransition());
    addTransition(new FadeTransition(1));
  }
}
