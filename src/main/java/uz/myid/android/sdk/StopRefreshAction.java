/*
 * One-argument callback that ignores its string and stops the home screen's swipe-refresh spinner,
 * so any incoming value ends the refresh.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StopRefreshAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final HomeFragment fragment;

    public StopRefreshAction(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String value) {
        this.fragment.binding.swipeRefreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
