/*
 * Abstract data-binding holder for a loan detail layout. The constructor receives every view the
 * layout exposes and stores each one in a final field: the title, subtitle and amount texts, two
 * icons, seven rows, the root, header, footer and action containers, and six label/value text
 * pairs. Two ObservableBoolean fields hold visibility state for details and history, and
 * subclasses implement their setters.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class LoanDetailBinding extends ViewDataBinding {

  public static final int STATE_NONE = 0;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final LinearLayout sixthRow;

  /**
   * thirdRow is a RelativeLayout while the other numbered rows are LinearLayouts, so code that
   * treats the rows alike must handle it separately.
   */
  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  @NonNull
  public final TextView value5;

  @NonNull
  public final TextView value6;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView amountView;

  /**
   * Nothing in this class assigns detailsVisible or historyVisible, so both stay null unless a
   * subclass or caller sets them.
   */
  public ObservableBoolean detailsVisible;

  public ObservableBoolean historyVisible;

  public abstract void setDetailsVisible(ObservableBoolean detailsVisible);

  public abstract void setHistoryVisible(ObservableBoolean historyVisible);

  /**
   * The parameter order differs from the field declaration order, and many of the 29 views share a
   * type. Two same-typed arguments passed in the wrong order would still compile but wire the
   * wrong view, so match arguments by name.
   */
  public LoanDetailBinding(Object _bindingComponent, View _root, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView amountView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull RelativeLayout thirdRow, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow, @NonNull LinearLayout sixthRow,
      @NonNull LinearLayout seventhRow, @NonNull ConstraintLayout rootLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout footerLayout,
      @NonNull LinearLayout actionRow, @NonNull RelativeLayout actionLayout, @NonNull TextView label1,
      @NonNull TextView value1, @NonNull TextView label2, @NonNull TextView value2,
      @NonNull TextView label3, @NonNull TextView value3, @NonNull TextView label4,
      @NonNull TextView value4, @NonNull TextView label5, @NonNull TextView value5,
      @NonNull TextView label6, @NonNull TextView value6) {
    // The 4 passed to ViewDataBinding is the number of observable local fields this binding
    // tracks.
    super(_bindingComponent, _root, 4);

    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.actionRow = actionRow;
    this.actionLayout = actionLayout;
    this.label1 = label1;
    this.value1 = value1;
    this.label2 = label2;
    this.value2 = value2;
    this.label3 = label3;
    this.value3 = value3;
    this.label4 = label4;
    this.value4 = value4;
    this.label5 = label5;
    this.value5 = value5;
    this.label6 = label6;
    this.value6 = value6;
  }
}
