/*
 * Abstract data-binding holder for the content_list layout. It keeps the icon, list, title and
 * subtitle views given by a subclass, plus a loading flag. Its static inflate method inflates the
 * layout and wraps the resulting root in ContentListBindingImpl. Subclasses implement
 * setLoadingVisible.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding extends ViewDataBinding {

  public static final int STATE_NONE = 0;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public ObservableBoolean loadingFlag;

  public abstract void setLoadingVisible(ObservableBoolean loadingVisible);

  public ContentListBinding(Object _bindingComponent, View _root, @NonNull ImageView iconView,
      @NonNull RecyclerView listView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    // The 1 passed to ViewDataBinding is the number of observable local fields this binding
    // tracks.
    super(_bindingComponent, _root, 1);

    this.iconView = iconView;
    this.listView = listView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /** The section's "take an installment" and "all installments" links. */
  public TextView tvInstallment;

  public TextView tvAllInstallments;

  @Nullable
  public ObservableBoolean getLoadingVisible() {
    // Nothing in this class assigns loadingFlag, so this returns null unless a subclass or caller
    // has set it.
    return loadingFlag;
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(uz.anormobile.retail.R.layout.content_list, parent, attachToParent);
    // With attachToParent true, LayoutInflater.inflate returns the parent instead of the new view,
    // so the freshly added view is taken as the parent's last child.
    if (attachToParent && parent != null) {
      root = parent.getChildAt(parent.getChildCount() - 1);
    }
    return new ContentListBindingImpl(null, root);
  }
}
