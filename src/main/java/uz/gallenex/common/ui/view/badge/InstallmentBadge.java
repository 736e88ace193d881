/*
 * Single-line, centred badge with a fixed installment label from string resources, shown on a
 * rounded fill colour in caption typography; it has no setters of its own.
 */
package uz.gallenex.common.ui.view.badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import a1.ContextCompat;

import uz.gallenex.common.ui.view.textview.AnorTextView;
import uz.anormobile.retail.R;

import ws.TypographyStyle;

public final class InstallmentBadge extends AnorTextView {

    public InstallmentBadge(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
        setMaxLines(1);
        setGravity(Gravity.CENTER);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDimension(R.dimen.ui_8dp));
        background.setColor(ContextCompat.getColor(getContext(), R.color.fill_installment));
        setBackground(background);
        // The label is set once here; it changes only if a caller calls setText.
        setText(getContext().getString(R.string.common_installment_text));

        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.ui_2dp);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.ui_6dp);
        // The badge gets ui_6dp padding on the sides and ui_2dp on the top and bottom.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        setTextAppearance(TypographyStyle.Caption);
    }
}
