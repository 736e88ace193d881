/*
 * Concrete data binding for a credit item layout. A static table maps view ids to slots in a
 * 13-element array, mapBindings fills that array from the inflated root, and the private
 * constructor hands the views in slots 1 to 12 to BaseCreditItemBinding. The layout binds no
 * variables, so executeBindings only clears the dirty flag and u reports no change.
 */
package uz.myid.android.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import uz.anormobile.retail.R;

public final class CreditItemBinding extends BaseCreditItemBinding {

    /**
     * Values are indices into the bindings array and must match the casts in the private
     * constructor. Index 0 is not listed here; the constructor casts it to ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewBack, 1);
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.textViewCredit, 3);
        sViewsWithIds.put(R.id.textViewAmount, 4);
        sViewsWithIds.put(R.id.textViewTerm, 5);
        sViewsWithIds.put(R.id.loanCount, 6);
        sViewsWithIds.put(R.id.textViewRestAmount, 7);
        sViewsWithIds.put(R.id.guideLine, 8);
        sViewsWithIds.put(R.id.loan, 9);
        sViewsWithIds.put(R.id.loanPercent, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.textViewGraphCreateDate, 12);
    }

    public CreditItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the array size: slot 0 plus the twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private CreditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Guideline) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The ConstraintLayout's tag is cleared first, and then the root is tagged with this
        // binding so the binding can be found from its root view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, running the bindings only resets the flags, so
            // hasPendingBindings then returns false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean u(int localFieldId, int fieldId, Object object) {
        // Returning false tells data binding that no observed field change needs a rebind.
        return false;
    }

    /**
     * Starts with every bit set, so a new binding reports pending work; the constructor's
     * invalidateAll then narrows the flags to 0x1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
