/*
 * Gathers the card settings sheet's views, found by id once so callers reach them as fields: the
 * root, eleven option rows and the interest switch. inflate builds the layout and passes its root
 * to bind. bind looks up each id and hands the views to the private constructor. Two
 * ObservableBoolean slots, clickableState and isClickable, start null and are only stored and
 * returned by their setters and getters.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * Binding of the card settings sheet's layout, bottomsheet_settings_card: its option rows and the
 * two clickable-state variables.
 */
public final class BottomsheetSettingsCardBinding implements ViewBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final View linearInfo;

  @NonNull
  public final View linearNewPin;

  @NonNull
  public final View linearMasterOption;

  @NonNull
  public final View linearRename;

  @NonNull
  public final View linearRequisite;

  @NonNull
  public final View linearPercentages;

  @NonNull
  public final View linearOverDraft;

  @NonNull
  public final View linearAdditionalOption;

  @NonNull
  public final View linearRequestClosure;

  @NonNull
  public final View linearClose;

  @NonNull
  public final View linearDelete;

  /**
   * Typed CompoundButton, so bind throws ClassCastException if interest_switch is some other view;
   * the rows are typed View and accept any view.
   */
  @NonNull
  public final CompoundButton interestSwitch;

  /**
   * Null until setClickableState is called. The setter stores the given reference as it is and
   * updates no view.
   */
  @Nullable
  private ObservableBoolean clickableState;

  /**
   * Kept apart from clickableState. It is null until setIsClickable is called, and it is read back
   * only through getIsClickable.
   */
  @Nullable
  private ObservableBoolean isClickable;

  private BottomsheetSettingsCardBinding(@NonNull View rootView, @NonNull View linearInfo, @NonNull View linearNewPin, @NonNull View linearMasterOption, @NonNull View linearRename, @NonNull View linearRequisite, @NonNull View linearPercentages, @NonNull View linearOverDraft, @NonNull View linearAdditionalOption, @NonNull View linearRequestClosure, @NonNull View linearClose, @NonNull View linearDelete, @NonNull CompoundButton interestSwitch) {
    this.rootView = rootView;
    this.linearInfo = linearInfo;
    this.linearNewPin = linearNewPin;
    this.linearMasterOption = linearMasterOption;
    this.linearRename = linearRename;
    this.linearRequisite = linearRequisite;
    this.linearPercentages = linearPercentages;
    this.linearOverDraft = linearOverDraft;
    this.linearAdditionalOption = linearAdditionalOption;
    this.linearRequestClosure = linearRequestClosure;
    this.linearClose = linearClose;
    this.linearDelete = linearDelete;
    this.interestSwitch = interestSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setClickableState(@Nullable ObservableBoolean clickableState) {
    this.clickableState = clickableState;
  }

  @Nullable
  public ObservableBoolean getClickableState() {
    return clickableState;
  }

  public void setIsClickable(@Nullable ObservableBoolean isClickable) {
    this.isClickable = isClickable;
  }

  @Nullable
  public ObservableBoolean getIsClickable() {
    return isClickable;
  }

  @NonNull
  public static BottomsheetSettingsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the sheet's own root, which bind needs, while parent
    // still supplies the layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_settings_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSettingsCardBinding bind(@NonNull View rootView) {
    // Ids are looked up in the order of the constructor's parameters. A new row needs its id,
    // field and parameter added at the same position in all three places.
    return new BottomsheetSettingsCardBinding(rootView,
        rootView.findViewById(R.id.linear_info),
        rootView.findViewById(R.id.linear_new_pin),
        rootView.findViewById(R.id.linear_master_option),
        rootView.findViewById(R.id.linear_rename),
        rootView.findViewById(R.id.linear_requisite),
        rootView.findViewById(R.id.linear_percentages),
        rootView.findViewById(R.id.linear_over_draft),
        rootView.findViewById(R.id.linear_additional_option),
        rootView.findViewById(R.id.linear_request_closure),
        rootView.findViewById(R.id.linear_close),
        rootView.findViewById(R.id.linear_delete),
        rootView.findViewById(R.id.interest_switch));
  }
}
