/*
 * Binds the profile menu layout. The constructor inflates 29 view slots through VIEW_IDS, hands
 * the typed views to ProfileMenuBinding and asks for a first rebind. The only expression it binds
 * is the visibility of visibilityView, driven by an ObservableBoolean. dirtyFlags is shared state
 * guarded by synchronized(this): setVisibilityFlag and onFieldChange set bit 0x1, requestRebind
 * sets bit 0x4, and executeBindings takes and clears the bits before it updates the view.
 */
package uz.myid.android.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

public final class ProfileMenuBindingImpl extends ProfileMenuBinding {

    // Layout view id -> index in the bound views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1, so every bit is set until requestRebind in the constructor replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        // Indexes 2 to 28 must fit the 29-slot array built in the constructor; slots 0 and 1, the
        // root and visibilityView, have no entry in this map.
        VIEW_IDS.put(uz.anormobile.retail.R.id.imageViewMenu, 2);
        VIEW_IDS.put(uz.anormobile.retail.R.id.textViewTitle, 3);
        VIEW_IDS.put(uz.anormobile.retail.R.id.imageViewLogOut, 4);
        VIEW_IDS.put(uz.anormobile.retail.R.id.viewBackground, 5);
        VIEW_IDS.put(uz.anormobile.retail.R.id.imageViewProfile, 6);
        VIEW_IDS.put(uz.anormobile.retail.R.id.textViewUserName, 7);
        VIEW_IDS.put(uz.anormobile.retail.R.id.linearIdentification, 8);
        VIEW_IDS.put(uz.anormobile.retail.R.id.textClientStatus, 9);
        VIEW_IDS.put(uz.anormobile.retail.R.id.progressInfo, 10);
        VIEW_IDS.put(uz.anormobile.retail.R.id.imageViewInfo, 11);
        VIEW_IDS.put(uz.anormobile.retail.R.id.buttonRemoteIden, 12);
        VIEW_IDS.put(uz.anormobile.retail.R.id.textRemoteIden, 13);
        VIEW_IDS.put(uz.anormobile.retail.R.id.viewBackground2, 14);
        VIEW_IDS.put(uz.anormobile.retail.R.id.linearPersonalInfo, 15);
        VIEW_IDS.put(uz.anormobile.retail.R.id.imageViewPerson, 16);
        VIEW_IDS.put(uz.anormobile.retail.R.id.textUserData, 17);
        VIEW_IDS.put(uz.anormobile.retail.R.id.imageViewWarning, 18);
        VIEW_IDS.put(uz.anormobile.retail.R.id.linearNotifications, 19);
        VIEW_IDS.put(uz.anormobile.retail.R.id.linearTheme, 20);
        VIEW_IDS.put(uz.anormobile.retail.R.id.linearLanguage, 21);
        VIEW_IDS.put(uz.anormobile.retail.R.id.langTitle, 22);
        VIEW_IDS.put(uz.anormobile.retail.R.id.linearSecurity, 23);
        VIEW_IDS.put(uz.anormobile.retail.R.id.linearSupportDivider, 24);
        VIEW_IDS.put(uz.anormobile.retail.R.id.linearSupport, 25);
        VIEW_IDS.put(uz.anormobile.retail.R.id.viewUniversalAgreement, 26);
        VIEW_IDS.put(uz.anormobile.retail.R.id.viewPrivacyPolicy, 27);
        VIEW_IDS.put(uz.anormobile.retail.R.id.textViewVersion, 28);
    }

    public ProfileMenuBindingImpl(final BindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, BindingInflater.inflate(bindingComponent, view, 29, null, ProfileMenuBindingImpl.VIEW_IDS));
    }

    private ProfileMenuBindingImpl(final BindingComponent bindingComponent, final View view, final Object[] array) {
        // Each cast must match the view type at that slot in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, view, (RelativeLayout) array[12], (AppCompatImageView) array[11], (AppCompatImageView) array[4], (AppCompatImageView) array[2], (AppCompatImageView) array[16], (AppCompatImageView) array[6], (AppCompatImageView) array[18], (TextView) array[22], (View) array[1], (LinearLayout) array[8], (LinearLayout) array[21], (LinearLayout) array[19], (LinearLayout) array[15], (LinearLayout) array[23],
                (LinearLayout) array[25], (View) array[24], (LinearLayout) array[20], (ProgressBar) array[10], (AppCompatTextView) array[9], (TextView) array[17], (TextView) array[3], (TextView) array[7], (TextView) array[28], (TextView) array[27], (TextView) array[26]);

        this.visibilityView.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        this.setRootTag(view);
        // Requests a rebind so the first executeBindings pass applies the visibility even if no
        // flag is ever set.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a change marked during this
            // pass is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ObservableBoolean observableBoolean = this.visibilityFlag;
        boolean visible = false;
        int viewVisibility = 0;
        // Mask 0x5 covers bit 0x1 (the flag was set or changed) and bit 0x4 (rebind requested).
        final long visibilityDirty = dirtyFlags & 0x5L;
        if (visibilityDirty != 0L) {
            if (observableBoolean != null) {
                // With a null observable, visible stays false, so the view ends up GONE.
                visible = observableBoolean.b;
            }

            if (visibilityDirty != 0L) {
                dirtyFlags |= (visible ? 16L : 8L);
            }

            if (!visible) {
                // For example, after requestRebind the flags are 4, and 4 & 5 is nonzero; a true
                // flag leaves 0 (VISIBLE), while false or null gives GONE.
                viewVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.visibilityView.setVisibility(viewVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        // Only registration slot 0, made in setVisibilityFlag, is tracked; any other slot is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        final ObservableBoolean observableBoolean = (ObservableBoolean) o;
        // Returning true tells the base class that a rebind is needed, and bit 0x1 makes the next
        // pass recompute visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setVisibilityFlag(final ObservableBoolean observableBoolean) {
        // Registering at slot 0 routes later changes of this observable to onFieldChange with
        // localFieldId 0.
        this.updateRegistration(0, observableBoolean);
        this.visibilityFlag = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(28);
        // Schedules a pass so the new flag's value reaches the view.
        this.invalidateAll();
    }
}
