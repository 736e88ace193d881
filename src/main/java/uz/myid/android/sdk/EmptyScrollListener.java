/*
 * Scroll listener for NestedScrollView that ignores every scroll change it receives.
 */
package uz.myid.android.sdk;

import androidx.core.widget.NestedScrollView;

public final class EmptyScrollListener implements NestedScrollView.OnScrollChangeListener {
	@Override
	public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
	}
}
