/*
 * Abstract data-binding base for a layout with a header, footer, four icons, empty and loading
 * containers, three RecyclerViews and a SwipeRefreshLayout. It keeps three nullable
 * ObservableBoolean variables, isEmpty, isLoading and isRefreshing, which subclasses receive
 * through the abstract setters. Alongside them it holds final references to every view passed to
 * the constructor. The constructor forwards the root and binding component to BindingInflater and
 * stores each view.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class LayoutBindingBase extends BindingInflater {
  /**
   * These variables start null until a setter supplies a value, and they stay null if callers pass
   * null, so code that reads them must check first.
   */
  @Nullable
  public ObservableBoolean isEmpty;

  @Nullable
  public ObservableBoolean isLoading;

  @Nullable
  public ObservableBoolean isRefreshing;

  /**
   * contentRoot holds another binding object, not a plain view.
   */
  @NonNull
  public final ContentLayoutBinding contentRoot;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final LinearLayoutCompat footer;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondaryListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView emptyText;

  public static final int NO_ID = 0;

  public LayoutBindingBase(Object _bindingComponent, View _root, ContentLayoutBinding contentRoot,
      LinearLayoutCompat header, LinearLayoutCompat footer, ImageView iconLeft, ImageView iconRight,
      ImageView iconTop, ImageView iconBottom, LinearLayout emptyContainer,
      LinearLayout loadingContainer, RecyclerView listView, RecyclerView secondaryListView,
      SwipeRefreshLayout swipeRefresh, TextView titleText, TextView subtitleText,
      LinearLayoutCompat actionsLayout, RecyclerView itemsList, TextView emptyText) {
    super(4, _root, _bindingComponent);
    this.contentRoot = contentRoot;
    this.header = header;
    this.footer = footer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.emptyContainer = emptyContainer;
    this.loadingContainer = loadingContainer;
    this.listView = listView;
    this.secondaryListView = secondaryListView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionsLayout = actionsLayout;
    this.itemsList = itemsList;
    this.emptyText = emptyText;
  }

  /**
   * Each setter accepts null; how the value reaches the views is left to the implementing
   * subclass.
   */
  public abstract void setIsRefreshing(@Nullable ObservableBoolean isRefreshing);

  public abstract void setIsLoading(@Nullable ObservableBoolean isLoading);

  public abstract void setIsEmpty(@Nullable ObservableBoolean isEmpty);
}
