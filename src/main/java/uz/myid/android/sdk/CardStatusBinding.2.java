/*
 * Data binding for a card status row whose two text views switch between white and beige
 * background drawables according to a selected ObservableBoolean. Pending work is tracked in
 * dirtyFlags: bit value 1 means the selected value changed, and value 2 means everything was
 * invalidated. setSelected and onFieldChange set bit 1, invalidateAll sets 2, and each then relies
 * on a rebind calling executeBindings. That method takes and clears the flags under the lock and
 * reapplies both backgrounds whenever either bit is present.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

public final class CardStatusBinding extends StatusBindingBase {
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs.
     */
    public long dirtyFlags = -1;

    public CardStatusBinding(BindingComponent bindingComponent, @NonNull View view) {
        // Maps three view slots from the root; the private constructor reads them by index.
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 3, null, null));
    }

    private CardStatusBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.primaryText.setTag((Object) null);
        this.secondaryText.setTag((Object) null);
        setRootTag(view);
        // Marks everything dirty so that the first executeBindings pass applies the backgrounds.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean observableBoolean = this.selected;
        // Mask 3 covers both flag bits. For example, right after invalidateAll j is 2, so 2 & 3 is
        // nonzero and the backgrounds are applied.
        long j2 = j & 3;
        Drawable y;
        Drawable y2;
        if (j2 != 0) {
            // A null observable counts as not selected, which gives both views the beige
            // background.
            boolean z = observableBoolean != null ? observableBoolean.b : false;
            if (j2 != 0) {
                j |= z ? 40L : 20L;
            }
            Context context = this.primaryText.getContext();
            // Each drawable is resolved from the context of the view that will show it.
            y = z ? ContextDrawables.getDrawable(context, R.drawable.bc_rectangle_white) : ContextDrawables.getDrawable(context, R.drawable.bc_rectangle_beige);
            y2 = z ? ContextDrawables.getDrawable(this.secondaryText.getContext(), R.drawable.bc_rectangle_white)
                    : ContextDrawables.getDrawable(this.secondaryText.getContext(), R.drawable.bc_rectangle_beige);
        } else {
            y = null;
            y2 = null;
        }
        if ((j & 3) != 0) {
            this.primaryText.setBackground(y);
            this.secondaryText.setBackground(y2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial value of -1.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces all pending bits with 2, which still passes the
            // mask check in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only local field 0, where setSelected registers the observable, and property id 0 mark
        // the binding dirty; anything else returns false to report no change.
        if (i != 0) {
            return false;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setSelected(ObservableBoolean observableBoolean) {
        // Registering at slot 0 routes later changes of this observable to onFieldChange with
        // field id 0.
        updateRegistration(0, observableBoolean);
        this.selected = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(137);
        // Schedules executeBindings, which picks up bit 1 and refreshes the backgrounds.
        requestRebind();
    }
}
