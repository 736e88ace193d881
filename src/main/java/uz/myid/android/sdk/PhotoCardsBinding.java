/*
 * Binds a photo-card screen layout, where the only value actually bound is the button background.
 * The constructor resolves 15 views by slot and requests a first pass. Dirty flags guarded by this
 * object's lock drive each cycle: requestRebind sets them to 2 and schedules a pass, a change on
 * the ObservableBoolean at field 0 adds 1, and executeBindings consumes the flags and reapplies
 * the gray drawable.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.card.MaterialCardView;

import uz.anormobile.retail.R;

public final class PhotoCardsBinding extends PhotoCardsBindingBase {

    /**
     * Starts with every bit set, so hasPendingBindings reports true before any pass; the
     * constructor's requestRebind then narrows it to 2.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_INDEX_MAP.put(R.id.imageViewBack, 2);
        VIEW_INDEX_MAP.put(R.id.text1, 3);
        VIEW_INDEX_MAP.put(R.id.cardViewPhotos, 4);
        VIEW_INDEX_MAP.put(R.id.textViewName, 5);
        VIEW_INDEX_MAP.put(R.id.guideline, 6);
        VIEW_INDEX_MAP.put(R.id.imageViewPassport, 7);
        VIEW_INDEX_MAP.put(R.id.imageViewSelfie, 8);
        VIEW_INDEX_MAP.put(R.id.text3, 9);
        VIEW_INDEX_MAP.put(R.id.imageViewCheck1, 10);
        VIEW_INDEX_MAP.put(R.id.text4, 11);
        VIEW_INDEX_MAP.put(R.id.imageViewCheck2, 12);
        VIEW_INDEX_MAP.put(R.id.linearManual, 13);
        VIEW_INDEX_MAP.put(R.id.textContinue, 14);
    }

    public PhotoCardsBinding(BindingComponent component, @NonNull View root) {
        // Collects the views into a 15-slot array, large enough for the highest index 14, and
        // passes it to the private constructor.
        this(component, root, BaseDataBinding.mapBindings(component, root, 15, null, VIEW_INDEX_MAP));
    }

    private PhotoCardsBinding(BindingComponent component, View root, Object[] bindings) {
        super(component, root, (RelativeLayout) bindings[1]);

        // Each cast checks the view type in its slot, so a layout with a different type there
        // throws ClassCastException here.
        MaterialCardView cardViewPhotos = (MaterialCardView) bindings[4];
        Guideline guideline = (Guideline) bindings[6];
        ImageView imageViewBack = (ImageView) bindings[2];
        ImageView imageViewCheck1 = (ImageView) bindings[10];
        ImageView imageViewCheck2 = (ImageView) bindings[12];
        ImageView imageViewPassport = (ImageView) bindings[7];
        ImageView imageViewSelfie = (ImageView) bindings[8];
        LinearLayout linearManual = (LinearLayout) bindings[13];
        RelativeLayout layoutMain = (RelativeLayout) bindings[1];
        TextView text1 = (TextView) bindings[3];
        TextView text3 = (TextView) bindings[9];
        TextView textContinue = (TextView) bindings[14];
        TextView text4 = (TextView) bindings[11];
        TextView textViewName = (TextView) bindings[5];

        ConstraintLayout layoutRoot = (ConstraintLayout) bindings[0];
        layoutRoot.setTag(null);
        buttonLayout.setTag(null);

        setRootTag(root);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyState;
        // Reading and clearing in one locked step keeps any flag set while this pass runs for the
        // next pass.
        synchronized (this) {
            dirtyState = dirtyFlags;
            dirtyFlags = 0;
        }

        // Mask 3 keeps the observable flag 1 and the rebind flag 2; for example, after
        // construction the flags are 2, 2 & 3 = 2, so the drawable is loaded.
        long dirtyMask3 = dirtyState & 3;
        Drawable drawable12 = null;

        if (dirtyMask3 != 0) {
            dirtyState |= 4;
            Context context = buttonLayout.getContext();
            drawable12 = ResourceLoader.getDrawable(context, R.drawable.bc_btn_auth_gray);
        }

        if ((dirtyState & 3) != 0) {
            buttonLayout.setBackground(drawable12);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending observable flag is replaced; value 2 still
            // passes mask 3, so the background is reapplied anyway.
            dirtyFlags = 2;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, int index, Object value) {
        // Field 0 is the only observed field; any other id reports no change.
        if (fieldId == 0) {
            return observeCanContinue((ObservableBoolean) value, index);
        }
        return false;
    }

    private boolean observeCanContinue(ObservableBoolean observable, int bitMask) {
        // Marks the binding dirty only for change id 0 and returns true; any other id leaves the
        // flags untouched.
        if (bitMask == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
