/*
 * Adds to FpsSelector a readiness check and a test of whether a source may move to a target.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

public interface TransitionGuard extends FpsSelector {
   boolean canTransition(@NonNull TransitionSource source, @NonNull TransitionTarget target);

   boolean isReady();
}
