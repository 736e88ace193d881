package uz.myid.android.sdk;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll callback that ignores every event, for places that need a listener without a reaction.
 */
public final class EmptyScrollListener implements NestedScrollView.d {
	@Override
	public final void a(NestedScrollView v, int scrollY) {
	}
}
