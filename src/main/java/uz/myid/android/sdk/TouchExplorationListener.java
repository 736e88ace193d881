/*
 * Accessibility listener that, whenever touch exploration is switched on or off, reloads the list
 * of enabled accessibility services into the given Compose object.
 */
package uz.myid.android.sdk;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    /**
     * The Compose object whose h_2 field receives the reloaded list.
     */
    public final androidx.compose.ui.platform.d composeView;

    public TouchExplorationListener(androidx.compose.ui.platform.d delegate) {
        this.composeView = delegate;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        androidx.compose.ui.platform.d delegate = this.composeView;
        // Refresh the cached list of enabled accessibility services.
        delegate.h_2 = delegate.d_3.getEnabledAccessibilityServiceList(-1);
    }
}
