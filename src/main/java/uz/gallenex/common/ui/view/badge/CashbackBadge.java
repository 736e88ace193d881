/*
 * Single-line badge showing a cashback value on a rounded, cashback-coloured background, with
 * white badge text and a percent drawable set as a compound drawable. Callers only supply the
 * number through one of two setPercentage overloads.
 */
package uz.gallenex.common.ui.view.badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import co.DrawableHelper;

import uz.gallenex.common.ui.view.textview.AnorTextView;
import uz.anormobile.retail.R;

import ws.TypographyStyle;

import ys.ThemeAttrs;

public final class CashbackBadge extends AnorTextView {

    public CashbackBadge(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
        int padHorizontal = getResources().getDimensionPixelSize(R.dimen.ui_2dp);
        int padVerticalLt = getResources().getDimensionPixelSize(R.dimen.ui_4dp);
        int padVerticalRb = getResources().getDimensionPixelSize(R.dimen.ui_3dp);

        setMaxLines(1);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDimension(R.dimen.ui_8dp));
        background.setColor(ThemeAttrs.getColorAttr(getContext(), R.attr.colorBadgeBgCashback));
        setBackground(background);
        // Padding is given as left, top, right, bottom: ui_4dp on the left, ui_3dp on the right,
        // and ui_2dp on the top and bottom.
        setPadding(padVerticalLt, padHorizontal, padVerticalRb, padHorizontal);

        setTextAppearance(TypographyStyle.BadgeMedium);
        setTextColor(ThemeAttrs.getColorAttr(getContext(), R.attr.colorBadgeTextAlwaysWhite));

        DrawableHelper.setCompoundDrawables(this, null, null, R.drawable.ui_widget_cashback_badge_percent, null);
        // Sets the gap between the text and the percent drawable.
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.ui_1dp));
    }

    public final void setPercentage(CharSequence percentage) {
        setText(percentage);
    }

    public final void setPercentage(double percentage) {
        // Uses Java's default double formatting, so 5 shows as "5.0" and 12.5 as "12.5"; no sign
        // or rounding is added.
        setText(String.valueOf(percentage));
    }
}
