package uz.myid.android.sdk;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;
import uz.gallenex.uikit.view.pageheader.PageHeaderMainTab;

/**
 * Binding of main_fragment, the main screen (MainFragment).
 */
public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageHeaderMainTab pageHeader;

  /** The home blocks. */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final View fabAnorcheck;

  private MainFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.pageHeader = rootView.findViewById(R.id.pageHeader);
    this.rvMain = rootView.findViewById(R.id.rvMain);
    this.fabAnorcheck = rootView.findViewById(R.id.fabAnorcheck);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View view) {
    return new MainFragmentBinding((FrameLayout) view);
  }
}
