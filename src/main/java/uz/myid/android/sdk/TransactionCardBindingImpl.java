/*
 * Data-binding implementation for a transaction card that sets the amount text's color from a
 * color resource whenever a rebind is pending. Pending work is tracked as bits in dirtyFlags: a
 * change in the observed boolean sets bit 1, and requestRebind sets bit 2. executeBindings
 * consumes the flags under a lock before it touches views.
 */
package uz.myid.android.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

public final class TransactionCardBindingImpl extends ViewDataBindingImpl {
 
    /**
     * Starts at -1, so every bit is set and the first executeBindings pass applies all bindings.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps layout view IDs to slots 2 through 8 of the nine-slot array built by mapBindings. Slots
     * 0 and 1 hold the root FrameLayout and the amount text.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cardItem, 2);
        viewIdMap.put(R.id.cardBackground, 3);
        viewIdMap.put(R.id.imageViewIcon, 4);
        viewIdMap.put(R.id.textViewDateTransaction, 5);
        viewIdMap.put(R.id.guideline, 6);
        viewIdMap.put(R.id.textViewTitle, 7);
        viewIdMap.put(R.id.textViewDescription, 8);
    }

    public TransactionCardBindingImpl(BindingComponent bindings, @NonNull View root) {
        this(bindings, root, BindingInflater.mapBindings(bindings, root, 9, null, viewIdMap));
    }

    private TransactionCardBindingImpl(BindingComponent bindings, View root, Object[] bindings_) {
        super(bindings, root, (TextView) bindings_[1]);

        ((FrameLayout) bindings_[0]).setTag(null);
        amountText.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        int ui = 0;

        long flag;
        // Flags are copied and cleared inside the lock, so changes that arrive during binding set
        // new bits for the next pass instead of being lost.
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Either low bit triggers the color update. For example, after requestRebind the flags are
        // 2, and 2 & 3 is nonzero, so the amount text gets the green color.
        if ((flag & 3L) != 0) {
            if ((flag & 3L) != 0) {
                flag |= 4L;
            }
            
            //R.color.green
            ui = BindingInflater.getColorFromResource(R.color.green, amountText);
        }
        if ((flag & 3L) != 0) {
            amountText.setTextColor(ui);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestRebind() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        scheduleRebind();
    }

    @Override
    public boolean onFieldChange(int flag, int fieldId, Object object) {
        boolean isChanged = false;
        if (flag != 0) {
            return false;
        }
        isChanged = onChangeLoading((ObservableBoolean) object, fieldId);
        return isChanged;
    }

    private boolean onChangeLoading(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
