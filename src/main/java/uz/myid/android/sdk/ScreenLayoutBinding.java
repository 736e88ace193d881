/*
 * Holds direct references to every view of one screen layout. These are a coordinator root, back
 * and logo images, title, subtitle, hint, label and caption texts, an edit field, an autocomplete
 * field, a next button, a button row, a frame container, three icons, a recycler list, nine item
 * texts and two dividers. All 28 references are final and are set once by the constructor. getRoot
 * hands back the coordinator root, so callers attach the whole screen through it.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ScreenLayoutBinding implements ViewBinding2 {
  @NonNull
  public final CoordinatorLayout rootLayout;
  
  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteInput;
  
  @NonNull
  public final AppCompatButton buttonNext;
  
  @NonNull
  public final AppCompatEditText editTextInput;
  
  @NonNull
  public final FrameLayout frameContainer;
  
  @NonNull
  public final AppCompatImageView imageBack;
  
  @NonNull
  public final AppCompatImageView imageIcon1;
  
  @NonNull
  public final AppCompatImageView imageIcon2;
  
  @NonNull
  public final AppCompatImageView imageIcon3;
  
  @NonNull
  public final AppCompatImageView imageLogo;
  
  @NonNull
  public final LinearLayoutCompat layoutButtons;
  
  @NonNull
  public final RecyclerView recyclerList;
  
  @NonNull
  public final AppCompatTextView textCaption;
  
  @NonNull
  public final AppCompatTextView textHint;
  
  @NonNull
  public final AppCompatTextView textItem1;
  
  @NonNull
  public final AppCompatTextView textItem2;
  
  @NonNull
  public final AppCompatTextView textItem3;
  
  @NonNull
  public final AppCompatTextView textItem4;
  
  @NonNull
  public final AppCompatTextView textItem5;
  
  @NonNull
  public final AppCompatTextView textItem6;
  
  @NonNull
  public final AppCompatTextView textItem7;
  
  @NonNull
  public final AppCompatTextView textItem8;
  
  @NonNull
  public final AppCompatTextView textItem9;
  
  @NonNull
  public final AppCompatTextView textLabel;
  
  @NonNull
  public final AppCompatTextView textSubtitle;
  
  @NonNull
  public final AppCompatTextView textTitle;
  
  @NonNull
  public final View viewDividerBottom;
  
  @NonNull
  public final View viewDividerTop;
  
  public ScreenLayoutBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppCompatImageView imageBack, @NonNull AppCompatButton buttonNext, @NonNull View viewDividerTop, @NonNull View viewDividerBottom, @NonNull AppCompatEditText editTextInput, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatImageView imageLogo, @NonNull AppCompatTextView textHint, @NonNull AppCompatTextView textLabel, @NonNull AppCompatTextView textCaption, @NonNull LinearLayoutCompat layoutButtons, @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView imageIcon1, @NonNull AppCompatImageView imageIcon2, @NonNull AppCompatImageView imageIcon3, @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView textItem1, @NonNull AppCompatTextView textItem2, @NonNull AppCompatTextView textItem3, @NonNull AppCompatTextView textItem4, @NonNull AppCompatTextView textItem5, @NonNull AppCompatTextView textItem6, @NonNull AppCompatAutoCompleteTextView autoCompleteInput, @NonNull AppCompatTextView textItem7, @NonNull AppCompatTextView textItem8, @NonNull AppCompatTextView textItem9) {
    this.rootLayout = rootLayout;
    this.imageBack = imageBack;
    this.buttonNext = buttonNext;
    this.viewDividerTop = viewDividerTop;
    this.viewDividerBottom = viewDividerBottom;
    this.editTextInput = editTextInput;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.imageLogo = imageLogo;
    this.textHint = textHint;
    this.textLabel = textLabel;
    this.textCaption = textCaption;
    this.layoutButtons = layoutButtons;
    this.frameContainer = frameContainer;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.recyclerList = recyclerList;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.textItem5 = textItem5;
    this.textItem6 = textItem6;
    this.autoCompleteInput = autoCompleteInput;
    this.textItem7 = textItem7;
    this.textItem8 = textItem8;
    this.textItem9 = textItem9;
  }
  
  @Override
  @NonNull
  public final View getRoot() {
    // The cast only widens, since a CoordinatorLayout is a View. The caller gets the same object
    // stored in rootLayout.
    return (View)this.rootLayout;
  }
}
