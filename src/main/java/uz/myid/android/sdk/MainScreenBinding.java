/*
 * Abstract data binding for the main screen. It keeps final references to its layouts, two
 * progress bars, a RecyclerView, a DiscreteScrollView, the root CoordinatorLayout and a title
 * view. It also declares six bindable variables, a MainViewModel and five ObservableBoolean
 * states, each with an abstract bind method that a concrete subclass implements to store the value
 * and drive the views.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import uz.gallenex.retail.ui.main.MainViewModel;

public abstract class MainScreenBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ProgressBar bottomProgress;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Not final and not set here, so it stays null until something assigns it.
     */
    public MainViewModel viewModel;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout previewLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final DiscreteScrollView scrollView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout progressLayout;
    /**
     * These five state flags are only declared here; how they affect the views is decided by the
     * concrete binding.
     */
    public ObservableBoolean loadingState;
    public ObservableBoolean errorState;
    public ObservableBoolean emptyState;
    public ObservableBoolean successState;
    public ObservableBoolean cancelState;
    @NonNull
    public final ProgressBar topProgress;

    /**
     * Like the other bind methods, this is abstract, so registering the observable and scheduling
     * a rebind are up to the subclass.
     */
    public abstract void bindLoadingState(ObservableBoolean observableBoolean);

    public abstract void bindErrorState(ObservableBoolean observableBoolean);

    public abstract void bindViewModel(MainViewModel mainViewModel);

    public abstract void bindEmptyState(ObservableBoolean observableBoolean);

    public abstract void bindSuccessState(ObservableBoolean observableBoolean);

    public abstract void bindCancelState(ObservableBoolean observableBoolean);

    public MainScreenBinding(Object obj, View view, LinearLayout linearLayout, DiscreteScrollView discreteScrollView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, TextView textView) {
        // Reserves six local observable field slots for change tracking.
        super(obj, view, 6);
        // Arguments are assigned strictly by position. The first LinearLayout is containerLayout,
        // the DiscreteScrollView is second, and the ten LinearLayouts then fill preview, details,
        // actions, footer, header, bottom, buttons, progress and content. The first ProgressBar is
        // topProgress, and the RecyclerView, CoordinatorLayout and TextView follow last.
        // Reordering callers silently swaps views.
        this.containerLayout = linearLayout;
        this.scrollView = discreteScrollView;
        this.previewLayout = linearLayout2;
        this.detailsLayout = linearLayout3;
        this.actionsLayout = linearLayout4;
        this.footerLayout = linearLayout5;
        this.headerLayout = linearLayout6;
        this.bottomLayout = linearLayout7;
        this.buttonsLayout = linearLayout8;
        this.progressLayout = linearLayout9;
        this.contentLayout = linearLayout10;
        this.topProgress = progressBar;
        this.bottomProgress = progressBar2;
        this.recyclerView = recyclerView;
        this.rootCoordinator = coordinatorLayout;
        this.titleView = textView;
    }
}
