/*
 * Binds one key/value row and sets its background colour from an ObservableBoolean. A new
 * observable from setIsRowNotOdd, or a change reported to onFieldChange, sets bit 1 of
 * pendingFlags, while invalidateAll sets bit 2. executeBindings takes and clears the flags under
 * the lock and repaints the row when either bit is set. This class never writes to the two text
 * views it hands to the superclass.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

public final class KeyValueRowBinding extends ItemFieldBinding {
    /**
     * Maps the key and value text view ids to slots 1 and 2 of the array built by mapBindings;
     * slot 0 is the row layout itself.
     */
    public static final SparseIntArray VIEW_INDEXES;
    public long pendingFlags;

    @NonNull
    public final LinearLayout rowLayout;

    static {
        SparseIntArray kVViewIndexes = new SparseIntArray();
        VIEW_INDEXES = kVViewIndexes;

        kVViewIndexes.put(uz.anormobile.retail.R.id.textViewKey, 1);
        kVViewIndexes.put(uz.anormobile.retail.R.id.textViewValue, 2);
    }

    public KeyValueRowBinding(BindingComponent bindingComponent, @NonNull View componentView) {
        this(bindingComponent, componentView, BindingInflater.mapBindings(bindingComponent, componentView, 3, null, VIEW_INDEXES));
    }

    private KeyValueRowBinding(BindingComponent bindingComponent, View componentView, Object[] objArr) {
        super(bindingComponent, componentView, (TextView) objArr[1], (TextView) objArr[2]);
        // invalidateAll at the end of the constructor overwrites this with 2, so the first
        // executeBindings runs with only the full-rebind bit set.
        this.pendingFlags = -1L;

        this.rowLayout = (LinearLayout) objArr[0];
        this.rowLayout.setTag(null);
        setRootTag(componentView);
        invalidateAll();
    }

    @Override
    public final void setIsRowNotOdd(ObservableBoolean flag) {
        // Registering under field id 0 is what lets onFieldChange mark bit 1 again on later value
        // changes.
        updateRegistration(0, flag);
        this.isRowNotOdd = flag;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long stateBits;
        int bgColor;

        synchronized (this) {
            stateBits = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        ObservableBoolean observableBoolean = isRowNotOdd;
        int bgColor2 = 0;
        // Example: after invalidateAll the flags are 2, and 2 & 3 is non-zero. With a null
        // observable, flag is false, so the row gets backgroundBeigeDarker.
        if ((stateBits & 3L) != 0) {
            boolean flag = observableBoolean != null && observableBoolean.mValue;

            if ((stateBits & 3L) != 0) {
                // Bits 8 and 4 record which colour branch was taken, and only in the local copy.
                stateBits = flag ? stateBits | 8L : stateBits | 4L;
            }

            // Rows alternate between the light and the darker beige background.
            bgColor = flag ? BindingInflater.getColorFromResource(uz.anormobile.retail.R.color.backgroundBeige, this.rowLayout)
                    : BindingInflater.getColorFromResource(uz.anormobile.retail.R.color.backgroundBeigeDarker, this.rowLayout);

            bgColor2 = bgColor;
        }

        if ((stateBits & 3L) != 0) this.rowLayout.setBackground(new ColorDrawable(bgColor2));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone is enough to make executeBindings
            // repaint.
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int reason, int i, Object object) {
        // Only field id 0 with change id 0 is accepted; it marks bit 1 and reports the change as
        // handled.
        if (reason == 0) {
            ObservableBoolean observable = (ObservableBoolean) object;
            if (i == 0) {
                synchronized (this) {
                    pendingFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }
}
