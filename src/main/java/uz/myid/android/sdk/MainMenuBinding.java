/*
 * Holds the profile menu's views and ties the menuLoading spinner to an ObservableBoolean. The
 * constructor looks each view up by id once under a ScrollView root. inflate builds the tree and
 * passes it to bind, which casts the root and constructs the binding. setLoading swaps the
 * observed flag, moving one change callback from the old flag to the new one. Every change or swap
 * runs refreshLoading, which recomputes the spinner's visibility from the flag's current value.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of main_menu, the profile menu. Its loading variable works as data binding would: the
 * progress bar shows until the screen sets it once the profile has answered.
 */
public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final ImageView ivProfile;
  @NonNull
  public final TextView tvNameSurname;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final ImageView ivNotifications;
  @NonNull
  public final ImageView ivChat;
  @NonNull
  public final ImageView ivTransaction;
  @NonNull
  public final Button btnAccount;
  @NonNull
  public final Button btnTwo;
  @NonNull
  public final LinearLayout btnLanguage;
  @NonNull
  public final TextView btnCurrentLanguage;
  @NonNull
  public final Button btnVCardStatusCheck;
  @NonNull
  public final LinearLayout linearSupport;
  @NonNull
  public final View linearSupportDivider;
  @NonNull
  public final TextView tvIncidenceTroubleshootings;
  @NonNull
  public final TextView tvTerm;
  @NonNull
  public final TextView tvPrivacyPolicy;
  @NonNull
  public final TextView tvFaq;
  @NonNull
  public final ProgressButton btnLogout;
  @NonNull
  public final TextView tvVersion;
  @NonNull
  public final ProgressBar menuLoading;
  /**
   * Null until setLoading is called; while it is null the spinner stays visible.
   */
  @Nullable
  private ObservableBoolean loading;

  /**
   * One shared callback instance, so the same object that was added to a flag can later be removed
   * from it.
   */
  private final Observable.OnPropertyChangedCallback refresh = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      refreshLoading();
    }
  };

  private MainMenuBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    this.ivProfile = rootView.findViewById(R.id.ivProfile);
    this.tvNameSurname = rootView.findViewById(R.id.tvNameSurname);
    this.tvPhone = rootView.findViewById(R.id.tvPhone);
    this.ivNotifications = rootView.findViewById(R.id.ivNotifications);
    this.ivChat = rootView.findViewById(R.id.ivChat);
    this.ivTransaction = rootView.findViewById(R.id.ivTransaction);
    this.btnAccount = rootView.findViewById(R.id.btnAccount);
    this.btnTwo = rootView.findViewById(R.id.btnTwo);
    this.btnLanguage = rootView.findViewById(R.id.btnLanguage);
    this.btnCurrentLanguage = rootView.findViewById(R.id.btnCurrentLanguage);
    this.btnVCardStatusCheck = rootView.findViewById(R.id.btnVCardStatusCheck);
    this.linearSupport = rootView.findViewById(R.id.linearSupport);
    this.linearSupportDivider = rootView.findViewById(R.id.linearSupportDivider);
    this.tvIncidenceTroubleshootings = rootView.findViewById(R.id.tvIncidenceTroubleshootings);
    this.tvTerm = rootView.findViewById(R.id.tvTerm);
    this.tvPrivacyPolicy = rootView.findViewById(R.id.tvPrivacyPolicy);
    this.tvFaq = rootView.findViewById(R.id.tvFaq);
    this.btnLogout = rootView.findViewById(R.id.btnLogout);
    this.tvVersion = rootView.findViewById(R.id.tvVersion);
    this.menuLoading = rootView.findViewById(R.id.menuLoading);
  }

  public void setLoading(@Nullable ObservableBoolean loading) {
    // Detaching from the old flag first stops a flag that is no longer bound from still toggling
    // this spinner. Passing the same flag again removes and re-adds the callback, so it is not
    // registered twice.
    if (this.loading != null) this.loading.removeOnPropertyChangedCallback(refresh);
    this.loading = loading;
    if (loading != null) loading.addOnPropertyChangedCallback(refresh);
    // Applies the new flag's current value at once, since the callback only fires on later
    // changes.
    refreshLoading();
  }

  private void refreshLoading() {
    // True means loaded: set(true) hides the spinner with GONE, which also frees its layout space,
    // while false or no flag shows it with VISIBLE.
    boolean loaded = loading != null && loading.get();
    menuLoading.setVisibility(loaded ? View.GONE : View.VISIBLE);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root takes layout params from parent; it is added by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // A root that is not a ScrollView makes this cast throw ClassCastException.
    return new MainMenuBinding((ScrollView) rootView);
  }
}
