/*
 * Caches the security settings screen's views as fields. inflate builds the settings_security
 * layout and passes its root to bind, which casts it to LinearLayout and calls the private
 * constructor; there each view is looked up by id once, so later code reads fields instead of
 * searching the tree. The fields cover the setting rows, the Touch ID and Telegram OTP bot
 * switches, a timer seek bar and the bot's account number text.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of settings_security, the security settings screen.
 */
public final class FragmentSecuritySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView imageViewBack;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout linearChangeCodeword;
  @NonNull
  public final LinearLayout linearChangePhone;
  @NonNull
  public final LinearLayout linearChangePin;
  @NonNull
  public final LinearLayout linearPasswords;
  @NonNull
  public final LinearLayout linearOTPforDeposit;
  @NonNull
  public final LinearLayout linearTrustedDevices;
  @NonNull
  public final LinearLayout linearTouchID;
  @NonNull
  public final SwitchCompat switchTouchID;
  @NonNull
  public final TextView text2;
  @NonNull
  public final SeekBar seekBarTimer;
  @NonNull
  public final LinearLayout linearClearCache;
  @NonNull
  public final LinearLayout telegramOtpBotToggle;
  @NonNull
  public final SwitchCompat telegramOtpBotSwitch;
  @NonNull
  public final LinearLayout telegramOtpBotNumberSection;
  @NonNull
  public final TextView telegramOtpBotAccountNumber;

  private FragmentSecuritySettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup searches rootView's whole subtree by id, once, when the binding is made;
    // findViewById gives null for an id that is not present.
    this.imageViewBack = rootView.findViewById(R.id.imageViewBack);
    this.imageView = rootView.findViewById(R.id.imageView);
    this.linearChangeCodeword = rootView.findViewById(R.id.linearChangeCodeword);
    this.linearChangePhone = rootView.findViewById(R.id.linearChangePhone);
    this.linearChangePin = rootView.findViewById(R.id.linearChangePin);
    this.linearPasswords = rootView.findViewById(R.id.linearPasswords);
    this.linearOTPforDeposit = rootView.findViewById(R.id.linearOTPforDeposit);
    this.linearTrustedDevices = rootView.findViewById(R.id.linearTrustedDevices);
    this.linearTouchID = rootView.findViewById(R.id.linearTouchID);
    this.switchTouchID = rootView.findViewById(R.id.switchTouchID);
    this.text2 = rootView.findViewById(R.id.text2);
    this.seekBarTimer = rootView.findViewById(R.id.seekBarTimer);
    this.linearClearCache = rootView.findViewById(R.id.linearClearCache);
    this.telegramOtpBotToggle = rootView.findViewById(R.id.telegramOtpBotToggle);
    this.telegramOtpBotSwitch = rootView.findViewById(R.id.telegramOtpBotSwitch);
    this.telegramOtpBotNumberSection = rootView.findViewById(R.id.telegramOtpBotNumberSection);
    this.telegramOtpBotAccountNumber = rootView.findViewById(R.id.telegramOtpBotAccountNumber);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the parent's layout params are applied to it; it
    // is added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySettingsBinding bind(@NonNull View rootView) {
    // The cast requires the inflated or given root to be a LinearLayout; any other view type
    // throws ClassCastException before a single lookup runs.
    return new FragmentSecuritySettingsBinding((LinearLayout) rootView);
  }
}
