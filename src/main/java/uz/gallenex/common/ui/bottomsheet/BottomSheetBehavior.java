/*
 * Extends the Material bottom sheet behavior to restyle any sheet it is attached to. The
 * constructor builds one rounded background drawable, tinted with the system background colour.
 * Each layout pass then does three things before handing off to the superclass. It sets that
 * drawable on the sheet view if it is not already there. For a FrameLayout sheet, it adds a single
 * drag handle view, found again later by its generated id. When the FrameLayout holds exactly two
 * children, it pushes the first child down by a top margin.
 */
package uz.gallenex.common.ui.bottomsheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Objects;

import l1.ViewCompat;

import uz.anormobile.retail.R;

import yd.MaterialShapeDrawable;
import yd.ShapeAppearanceModel;

import ys.ThemeAttrs;

public final class BottomSheetBehavior<V extends View>
        extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    /**
     * Generated once per behaviour instance; onLayoutChild looks it up so repeated layout passes
     * add the handle only once.
     */
    public final int handleViewId;

    /**
     * A single drawable owned by this behaviour and reused on every pass; onLayoutChild compares
     * against it with Objects.equals.
     */
    public final MaterialShapeDrawable sheetBackground;

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleViewId = ViewCompat.generateViewId();

        MaterialShapeDrawable background = new MaterialShapeDrawable(
                context,
                attrs,
                R.attr.bottomSheetStyle,
                R.style.Widget_Design_BottomSheet_Modal
        );
        float cornerSize = context.getResources().getDimension(R.dimen.ui_16dp);

        // The corner size read from ui_16dp is applied to all four corners; the other shape
        // settings come from the bottom sheet style.
        background.setShapeAppearanceModel(background.getShapeAppearanceModel().withCornerSize(cornerSize));
        background.setTint(ThemeAttrs.getColorAttr(context, R.attr.colorSystemBg));
        sheetBackground = background;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // Skips setting the background when the sheet already has this drawable, so it is not
        // reassigned on every layout.
        if (!Objects.equals(child.getBackground(), sheetBackground)) {
            ViewCompat.setBackground(child, sheetBackground);
        }

        boolean isFrameLayout = child instanceof FrameLayout;
        // Searches the sheet's subtree for the handle id, so a FrameLayout gets the handle
        // appended as its last child only once.
        if (isFrameLayout && child.findViewById(handleViewId) == null) {
            DragHandleView handleView = new DragHandleView(parent.getContext());
            handleView.setId(handleViewId);
            ((FrameLayout) child).addView(handleView);
        }

        // Two children means the original content plus the appended handle, which sits at index 1,
        // so index 0 is the content. A sheet that started with several children skips the margin
        // step.
        if (isFrameLayout && ((FrameLayout) child).getChildCount() == 2) {
            FrameLayout container = (FrameLayout) child;
            View dragView = container.getChildAt(0);
            if (dragView == null) {
                throw new IndexOutOfBoundsException("Index: 0, Size: " + container.getChildCount());
            }
            // Push the sheet content below the drag handle
            int offset = container.getResources().getDimensionPixelSize(R.dimen.ui_32dp);
            ViewGroup.LayoutParams layoutParams = dragView.getLayoutParams();
            int topMargin = layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin
                    : 0;

            // The margin is only raised, never lowered: a top margin of 8 px becomes the offset,
            // while one larger than the offset is kept. If the params have no margins, topMargin
            // is read as 0 but nothing is written.
            if (topMargin <= offset) {
                ViewGroup.LayoutParams currentParams = dragView.getLayoutParams();
                if (currentParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) currentParams).topMargin = offset;
                }
            }
        }

        // The superclass result is ignored and true is always returned.
        super.onLayoutChild(parent, child, layoutDirection);
        return true;
    }

    /**
     * A small pill-shaped view tinted with the semi-dark icon colour. Its setLayoutParams fixes
     * its own size and position.
     */
    public static final class DragHandleView extends View {

        public DragHandleView(Context context) {
            super(context);
            ColorStateList handleColor = ColorStateList.valueOf(
                    ThemeAttrs.getColorAttr(getContext(), R.attr.colorIconSemiDark));
            // Corner family 0: rounded corners
            ShapeAppearanceModel shape = new ShapeAppearanceModel().toBuilder()
                    .setAllCorners(0, getResources().getDimension(R.dimen.ui_8dp))
                    .build();

            MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shape);

            setBackground(shapeDrawable);
            setBackgroundTintList(handleColor);
        }

        @Override
        public final void setLayoutParams(ViewGroup.LayoutParams params) {
            // Only FrameLayout params are accepted and any other type throws, so this view can
            // only sit in a FrameLayout, such as the sheet that onLayoutChild fills.
            if (!(params instanceof FrameLayout.LayoutParams)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;

            // Whatever the parent supplies is overwritten: the handle is centred horizontally,
            // ui_48dp wide and ui_4dp tall. With the ui_12dp margins it spans 12 + 4 + 12 = 28dp
            // vertically if the dimensions match their names, which is less than the ui_32dp
            // content offset.
            frameParams.gravity = Gravity.CENTER_HORIZONTAL;
            frameParams.width = getResources().getDimensionPixelSize(R.dimen.ui_48dp);
            frameParams.height = getResources().getDimensionPixelSize(R.dimen.ui_4dp);

            int margin = getResources().getDimensionPixelSize(R.dimen.ui_12dp);
            frameParams.setMargins(margin, margin, margin, margin);

            // The caller's params object itself is changed before it is passed on.
            super.setLayoutParams(params);
        }
    }
}
