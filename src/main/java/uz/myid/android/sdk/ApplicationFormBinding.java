/*
 * Binds twelve ObservableBoolean toggles to the visibility, plus/minus icons and button background
 * of a form layout's views. The constructor gets 78 view slots from mapBindings using the static
 * id-to-slot table, passes most of them to the superclass, keeps six more itself, and calls
 * invalidateAll. Each setter, and each change reported by a registered toggle, sets one bit in
 * dirtyFlags under the object's lock and requests a rebind. executeBindings then takes and clears
 * those bits, recomputes only the sections whose bit or the full-rebind bit 0x1000 is set, and
 * writes the results to the views. A null toggle counts as false everywhere.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import uz.anormobile.retail.R;

/**
 * Most view fields and all twelve toggle fields (topToggle, hintToggle and so on) live in
 * CreditMicrodebtFormBinding and are assigned through super(...) or this.x. This class adds six
 * views and all of the dirty-bit and rebind logic.
 */
public final class ApplicationFormBinding extends CreditMicrodebtFormBinding {
    /**
     * Maps a layout view id to its slot in the array that mapBindings returns. Only slots 0x13
     * (19) to 0x4d (77) appear here; slots 0 to 18 are not in this table.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Bit n, for n from 0 to 11, means the toggle registered with local field id n needs
     * rebinding. For example, topToggle (id 0) is 0x1, secondaryToggle (id 10) is 0x400 and
     * bottomToggle (id 11) is 0x800. Bit 0x1000 forces every section to recompute. The field
     * starts as -1, with all bits set, until the constructor's invalidateAll replaces it with
     * 0x1000.
     */
    public long dirtyFlags = -1L;
    /**
     * These six views are held by this class rather than the superclass. Each comes from a slot
     * below 0x13. textViewHint gets a visibility in executeBindings; the five image views each get
     * a plus or minus icon.
     */
    @NonNull
    public final TextView textViewHint;
    @NonNull
    public final ImageView imageViewMark;
    @NonNull
    public final ImageView imageViewSwitch;
    @NonNull
    public final ImageView imageViewAction;
    @NonNull
    public final ImageView imageViewSideAction;
    @NonNull
    public final ImageView imageViewRowAction;

    static {
        // Slot numbers rise by one per id from 0x13 to 0x4d, so no two ids share a slot. A new
        // entry needs an unused number, and the slot count passed to mapBindings must stay above
        // the highest number.
        viewIdIndexes.put(R.id.imageViewMenu, 0x13);
        viewIdIndexes.put(R.id.textViewTitle, 0x14);
        viewIdIndexes.put(R.id.stateProgressBar, 0x15);
        viewIdIndexes.put(R.id.appCamImg, 0x16);
        viewIdIndexes.put(R.id.appCamImgSix, 0x17);
        viewIdIndexes.put(R.id.linearEducation, 0x18);
        viewIdIndexes.put(R.id.autoCompleteEducation, 0x19);
        viewIdIndexes.put(R.id.linearMarital, 0x1a);
        viewIdIndexes.put(R.id.textMarital, 0x1b);
        viewIdIndexes.put(R.id.radioMarital0, 0x1c);
        viewIdIndexes.put(R.id.radioMarital1, 0x1d);
        viewIdIndexes.put(R.id.radioMarital2, 0x1e);
        viewIdIndexes.put(R.id.radioMarital3, 0x1f);
        viewIdIndexes.put(R.id.linearChildren, 0x20);
        viewIdIndexes.put(R.id.textChildren, 0x21);
        viewIdIndexes.put(R.id.radioChildren0, 0x22);
        viewIdIndexes.put(R.id.radioChildren1, 0x23);
        viewIdIndexes.put(R.id.linearAddresMatch, 0x24);
        viewIdIndexes.put(R.id.textViewMatch, 0x25);
        viewIdIndexes.put(R.id.radioMatchYes, 0x26);
        viewIdIndexes.put(R.id.radioMatchNo, 0x27);
        viewIdIndexes.put(R.id.linearRegion, 0x28);
        viewIdIndexes.put(R.id.autoCompleteRegion, 0x29);
        viewIdIndexes.put(R.id.editTextAddress, 0x2a);
        viewIdIndexes.put(R.id.linearWhereWork, 0x2b);
        viewIdIndexes.put(R.id.textViewWhereWork, 0x2c);
        viewIdIndexes.put(R.id.radioOrganization, 0x2d);
        viewIdIndexes.put(R.id.radioSelfEmployed, 0x2e);
        viewIdIndexes.put(R.id.radioJobless, 0x2f);
        viewIdIndexes.put(R.id.textOrganizationType, 0x30);
        viewIdIndexes.put(R.id.radioGroupOrganizationType, 0x31);
        viewIdIndexes.put(R.id.radioGovernmental, 0x32);
        viewIdIndexes.put(R.id.radioNonGovernmental, 0x33);
        viewIdIndexes.put(R.id.textWork, 0x34);
        viewIdIndexes.put(R.id.linearOccupation, 0x35);
        viewIdIndexes.put(R.id.autoCompleteOccupation, 0x36);
        viewIdIndexes.put(R.id.textIncomeType, 0x37);
        viewIdIndexes.put(R.id.radioGroupIncomeTypes, 0x38);
        viewIdIndexes.put(R.id.radioFirm, 0x39);
        viewIdIndexes.put(R.id.radioRent, 0x3a);
        viewIdIndexes.put(R.id.radioSelfWork, 0x3b);
        viewIdIndexes.put(R.id.editTextIncomeAmount, 0x3c);
        viewIdIndexes.put(R.id.tvPurposeTitle, 0x3d);
        viewIdIndexes.put(R.id.linPurpose, 0x3e);
        viewIdIndexes.put(R.id.autoCompPurpose, 0x3f);
        viewIdIndexes.put(R.id.tvEnterPurpose, 0x40);
        viewIdIndexes.put(R.id.edTextPurposeChild, 0x41);
        viewIdIndexes.put(R.id.linearContact1Title, 0x42);
        viewIdIndexes.put(R.id.editTextContact1, 0x43);
        viewIdIndexes.put(R.id.editTextContact1Phone, 0x44);
        viewIdIndexes.put(R.id.imageViewContact1, 0x45);
        viewIdIndexes.put(R.id.linearContact1, 0x46);
        viewIdIndexes.put(R.id.autoCompleteContact1, 0x47);
        viewIdIndexes.put(R.id.linearContact2Title, 0x48);
        viewIdIndexes.put(R.id.editTextContact2, 0x49);
        viewIdIndexes.put(R.id.editTextContact2Phone, 0x4a);
        viewIdIndexes.put(R.id.imageViewContact2, 0x4b);
        viewIdIndexes.put(R.id.linearContact2, 0x4c);
        viewIdIndexes.put(R.id.autoCompleteContact2, 0x4d);
    }

    /**
     * mapBindings returns an array of 78 entries for the view tree under root. 78 is one more than
     * the highest slot, 0x4d = 77, in viewIdIndexes. Adding a slot above 77 therefore also means
     * raising this count.
     */
    public ApplicationFormBinding(BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 78, null, viewIdIndexes));
    }

    /**
     * The casts must match the superclass constructor's parameters in order and type. A slot
     * holding a different view class throws ClassCastException here. For example, slot 22
     * (appCamImg, 0x16) must hold an AppCompatImageView and slot 77 (autoCompleteContact2, 0x4d)
     * an AutoCompleteTextView.
     */
    private ApplicationFormBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[23],
                (AutoCompleteTextView) bindings[63], (AutoCompleteTextView) bindings[71],
                (AutoCompleteTextView) bindings[77], (AutoCompleteTextView) bindings[25],
                (AutoCompleteTextView) bindings[54], (AutoCompleteTextView) bindings[41],
                (LinearLayout) bindings[11],
                (EditText) bindings[65], (EditText) bindings[42], (EditText) bindings[67],
                (MaskedEditText) bindings[68], (EditText) bindings[73], (MaskedEditText) bindings[74],
                (EditText) bindings[60], (EditText) bindings[13],
                (ImageView) bindings[69], (ImageView) bindings[75], (ImageView) bindings[1], (ImageView) bindings[19],
                (RelativeLayout) bindings[62], (LinearLayout) bindings[36], (LinearLayout) bindings[32],
                (RelativeLayout) bindings[70], (LinearLayout) bindings[66], (RelativeLayout) bindings[76],
                (LinearLayout) bindings[72], (RelativeLayout) bindings[24], (LinearLayout) bindings[26],
                (LinearLayout) bindings[7], (RelativeLayout) bindings[53], (LinearLayout) bindings[10],
                (RelativeLayout) bindings[40], (LinearLayout) bindings[43], (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[17],
                (RadioGroup) bindings[6], (RadioGroup) bindings[4], (RadioGroup) bindings[56],
                (RadioGroup) bindings[2], (RadioGroup) bindings[9], (RadioGroup) bindings[49],
                (RelativeLayout) bindings[16],
                (TextView) bindings[33], (TextView) bindings[18], (TextView) bindings[55], (TextView) bindings[27],
                (TextView) bindings[48], (TextView) bindings[37], (TextView) bindings[20], (TextView) bindings[44],
                (TextView) bindings[52], (TextView) bindings[64], (TextView) bindings[61]);
        // the radio buttons are not kept, only checked to be of the expected type
        RadioButton radioChildren0 = (RadioButton) bindings[34];
        RadioButton radioChildren1 = (RadioButton) bindings[35];
        RadioButton radioFirm = (RadioButton) bindings[57];
        RadioButton radioGovernmental = (RadioButton) bindings[50];
        RadioButton radioJobless = (RadioButton) bindings[47];
        RadioButton radioMarital0 = (RadioButton) bindings[28];
        RadioButton radioMarital1 = (RadioButton) bindings[29];
        RadioButton radioMarital2 = (RadioButton) bindings[30];
        RadioButton radioMarital3 = (RadioButton) bindings[31];
        RadioButton radioMatchNo = (RadioButton) bindings[39];
        RadioButton radioMatchYes = (RadioButton) bindings[38];
        RadioButton radioNonGovernmental = (RadioButton) bindings[51];
        RadioButton radioOrganization = (RadioButton) bindings[45];
        RadioButton radioRent = (RadioButton) bindings[58];
        RadioButton radioSelfEmployed = (RadioButton) bindings[46];
        RadioButton radioSelfWork = (RadioButton) bindings[59];
        // Each view that executeBindings later writes to has its tag reset to null. The superclass
        // fields can only be used here because super(...) has already assigned them.
        linearCombined.setTag(null);
        editTextHint.setTag(null);
        imageViewPanelSwitch.setTag(null);
        linearSecondary.setTag(null);
        linearGroupAction.setTag(null);

        // Slot 12 must hold a TextView. Its visibility follows hintToggle together with
        // editTextHint.
        textViewHint = (TextView) bindings[12];
        textViewHint.setTag(null);

        imageViewMark = (ImageView) bindings[14];
        imageViewMark.setTag(null);

        imageViewSwitch = (ImageView) bindings[15];
        imageViewSwitch.setTag(null);

        imageViewAction = (ImageView) bindings[3];
        imageViewAction.setTag(null);

        imageViewSideAction = (ImageView) bindings[5];
        imageViewSideAction.setTag(null);

        imageViewRowAction = (ImageView) bindings[8];
        imageViewRowAction.setTag(null);

        rootLayout.setTag(null);
        progressBar.setTag(null);
        radioGroupSide.setTag(null);
        radioGroupMain.setTag(null);
        radioGroupPanel.setTag(null);
        radioGroupAction.setTag(null);
        layoutButton.setTag(null);
        textViewButton.setTag(null);
        // setRootTag ties root to this binding. invalidateAll then sets 0x1000, so the first
        // executeBindings computes every section even while all toggles are still null. The result
        // is plus icons, most groups GONE, textViewButton and linearSecondary VISIBLE, and the
        // bc_btn_no background.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every toggle setter follows the same four steps. updateRegistration moves the change
     * listener to the new observable under a local field id, so its later changes reach
     * onFieldChange with that id. The field is stored, the matching dirty bit is set under the
     * same lock that executeBindings uses to read and clear the flags, and a rebind is requested.
     * Here the id is 11 and the bit is 0x800 (1 << 11), which drives the icon of imageViewMark.
     */
    @Override
    public final void setBottomToggle(ObservableBoolean bottomToggle) {
        // The id 11 must equal the case number in onFieldChange and the bit index of 0x800.
        // Otherwise changes of this toggle would mark the wrong section dirty.
        updateRegistration(11, bottomToggle);
        this.bottomToggle = bottomToggle;
        synchronized (this) { dirtyFlags |= 0x800L; }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Id 0 and bit 0x1 drive the plus/minus icon of imageViewSwitch.
     */
    @Override
    public final void setTopToggle(ObservableBoolean topToggle) {
        updateRegistration(0, topToggle);
        this.topToggle = topToggle;
        synchronized (this) { dirtyFlags |= 0x1L; }
        notifyPropertyChanged(39);
        requestRebind();
    }

    /**
     * Id 9 and bit 0x200 drive the icon of imageViewSideAction and the visibility of
     * radioGroupSide.
     */
    @Override
    public final void setSideToggleFirst(ObservableBoolean sideToggleFirst) {
        updateRegistration(9, sideToggleFirst);
        this.sideToggleFirst = sideToggleFirst;
        synchronized (this) { dirtyFlags |= 0x200L; }
        notifyPropertyChanged(40);
        requestRebind();
    }

    /**
     * Id 5 and bit 0x20 drive the icon of imageViewRowAction and radioGroupAction. This bit is
     * also part of the masks for linearCombined (0x1024) and linearGroupAction (0x1030), because
     * both views depend on actionToggle too.
     */
    @Override
    public final void setActionToggle(ObservableBoolean actionToggle) {
        updateRegistration(5, actionToggle);
        this.actionToggle = actionToggle;
        synchronized (this) { dirtyFlags |= 0x20L; }
        notifyPropertyChanged(41);
        requestRebind();
    }

    /**
     * Id 3 and bit 0x8 drive the icon of imageViewAction and the visibility of radioGroupMain.
     */
    @Override
    public final void setMainToggle(ObservableBoolean mainToggle) {
        updateRegistration(3, mainToggle);
        this.mainToggle = mainToggle;
        synchronized (this) { dirtyFlags |= 0x8L; }
        notifyPropertyChanged(42);
        requestRebind();
    }

    /**
     * Id 6 and bit 0x40 drive the icon of imageViewPanelSwitch and the visibility of
     * radioGroupPanel.
     */
    @Override
    public final void setPanelToggle(ObservableBoolean panelToggle) {
        updateRegistration(6, panelToggle);
        this.panelToggle = panelToggle;
        synchronized (this) { dirtyFlags |= 0x40L; }
        notifyPropertyChanged(43);
        requestRebind();
    }

    /**
     * Id 4 and bit 0x10 feed only linearGroupAction, whose visibility needs both this toggle and
     * actionToggle to be true.
     */
    @Override
    public final void setGroupToggle(ObservableBoolean groupToggle) {
        updateRegistration(4, groupToggle);
        this.groupToggle = groupToggle;
        synchronized (this) { dirtyFlags |= 0x10L; }
        notifyPropertyChanged(139);
        requestRebind();
    }

    /**
     * Id 7 and bit 0x80 switch between progressBar and textViewButton, showing exactly one of the
     * two.
     */
    @Override
    public final void setRowToggle(ObservableBoolean rowToggle) {
        updateRegistration(7, rowToggle);
        this.rowToggle = rowToggle;
        synchronized (this) { dirtyFlags |= 0x80L; }
        notifyPropertyChanged(155);
        requestRebind();
    }

    /**
     * Id 2 and bit 0x4 feed only linearCombined, which is visible when both this toggle and
     * actionToggle are true.
     */
    @Override
    public final void setVisibilityToggle(ObservableBoolean visibilityToggle) {
        updateRegistration(2, visibilityToggle);
        this.visibilityToggle = visibilityToggle;
        synchronized (this) { dirtyFlags |= 0x4L; }
        notifyPropertyChanged(159);
        requestRebind();
    }

    /**
     * Id 1 and bit 0x2 set the visibility of both editTextHint and textViewHint.
     */
    @Override
    public final void setHintToggle(ObservableBoolean hintToggle) {
        updateRegistration(1, hintToggle);
        this.hintToggle = hintToggle;
        synchronized (this) { dirtyFlags |= 0x2L; }
        notifyPropertyChanged(160);
        requestRebind();
    }

    /**
     * index is the property id the observable reported. Index 0 stands for a change of the whole
     * value and sets this toggle's bit (0x400). The true result is what lets the caller request a
     * rebind. Any other index leaves the flags alone and returns false.
     */
    public final boolean onChangeSecondaryToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x100, the same bit as setButtonToggle. A value change and a swap of the observable
     * therefore recompute the same layoutButton background.
     */
    public final boolean onChangeButtonToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        return false;
    }
    /**
     * Must set the same bit as setTopToggle (0x1). Otherwise a changed value would recompute a
     * different section than a replaced observable.
     */
    public final boolean onChangeTopToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x200, matching setSideToggleFirst.
     */
    public final boolean onChangeSideToggleFirst(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x20, matching setActionToggle. Through masks 0x1024 and 0x1030, this also recomputes
     * linearCombined and linearGroupAction.
     */
    public final boolean onChangeActionToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x8, matching setMainToggle.
     */
    public final boolean onChangeMainToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x40, matching setPanelToggle.
     */
    public final boolean onChangePanelToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x10, matching setGroupToggle.
     */
    public final boolean onChangeGroupToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x80, matching setRowToggle.
     */
    public final boolean onChangeRowToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x4, matching setVisibilityToggle.
     */
    public final boolean onChangeVisibilityToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }
    /**
     * Sets 0x2, matching setHintToggle.
     */
    public final boolean onChangeHintToggle(int index) {
        if (index == 0) {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }

    /**
     * Works in three phases: take and clear the dirty bits, compute new values for each dirty
     * section, then write them to the views. Sections depend on each other only through the
     * combined visibility, action and group logic further down.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means a change arriving after this point sets its bit
        // in the field again. That change is then handled by a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Copying the toggle fields to locals means a setter running during this pass cannot swap
        // an observable halfway through the computation.
        ObservableBoolean topToggle = this.topToggle;
        ObservableBoolean hintToggle = this.hintToggle;
        ObservableBoolean visibilityToggle = this.visibilityToggle;
        ObservableBoolean mainToggle = this.mainToggle;
        ObservableBoolean groupToggle = this.groupToggle;
        ObservableBoolean actionToggle = this.actionToggle;
        ObservableBoolean panelToggle = this.panelToggle;
        ObservableBoolean rowToggle = this.rowToggle;
        ObservableBoolean buttonToggle = this.buttonToggle;
        ObservableBoolean sideToggleFirst = this.sideToggleFirst;
        ObservableBoolean secondaryToggle = this.secondaryToggle;
        ObservableBoolean bottomToggle = this.bottomToggle;
        // Defaults are 0 (View.VISIBLE) or null, but each value is written to a view only under
        // the same mask that computed it. A default therefore never reaches a view.
        // visibilityToggleValue, groupToggleValue and actionToggleValue are declared out here
        // because the combined blocks below reuse them.
        Drawable imageViewSwitchDrawable = null;
        int hintVisibility = 0;
        boolean visibilityToggleValue = false;
        Drawable imageViewActionDrawable = null;
        int radioGroupMainVisibility = 0;
        boolean groupToggleValue = false;
        boolean actionToggleValue = false;
        Drawable imageViewRowActionDrawable = null;
        int radioGroupActionVisibility = 0;
        Drawable imageViewPanelSwitchDrawable = null;
        int radioGroupPanelVisibility = 0;
        int progressBarVisibility = 0;
        int textViewButtonVisibility = 0;
        Drawable layoutButtonBackground = null;
        Drawable imageViewSideActionDrawable = null;
        int radioGroupSideVisibility = 0;
        int linearSecondaryVisibility = 0;
        Drawable imageViewMarkDrawable = null;
        int linearCombinedVisibility = 0;
        int linearGroupActionVisibility = 0;
        // Every section's mask is its own toggle's bit ORed with 0x1000. Here 0x1001 means
        // topToggle changed or a full rebind was requested.
        if ((dirtyFlags & 0x1001L) != 0) {
            boolean topToggleValue = false;
            if (topToggle != null) {
                // read topToggle.get()
                topToggleValue = topToggle.get();
            }
            if ((dirtyFlags & 0x1001L) != 0) {
                if(topToggleValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

            // read topToggle.get() ? @drawable/ic_minus_circle : @drawable/ic_plus_circle
            imageViewSwitchDrawable = topToggleValue ? ContextDrawables.getDrawable(imageViewSwitch.getContext(), R.drawable.ic_minus_circle) : ContextDrawables.getDrawable(imageViewSwitch.getContext(), R.drawable.ic_plus_circle);
        }
        // Mask 0x1002 covers hintToggle; its result sets the visibility of both hint views.
        if ((dirtyFlags & 0x1002L) != 0) {
            boolean hintToggleValue = false;
            if (hintToggle != null) {
                // read hintToggle.get()
                hintToggleValue = hintToggle.get();
            }
            if ((dirtyFlags & 0x1002L) != 0) {
                if(hintToggleValue) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

            // read hintToggle.get() ? View.VISIBLE : View.GONE
            hintVisibility = (hintToggleValue) ? View.VISIBLE : View.GONE;
        }
        // The mask 0x1024 includes actionToggle's bit 0x20 as well as visibilityToggle's 0x4. That
        // way visibilityToggle is re-read when only actionToggle changed, and the AND for
        // linearCombined still sees the current visibility value.
        if ((dirtyFlags & 0x1024L) != 0) {
            if (visibilityToggle != null) {
                // read visibilityToggle.get()
                visibilityToggleValue = visibilityToggle.get();
            }
            if ((dirtyFlags & 0x1024L) != 0) {
                // When visibilityToggle is true, the local bit 0x4000000 is set. It is one of the
                // two bits tested at the later mask 0x40004000000L to fetch actionToggle.
                if(visibilityToggleValue) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            boolean mainToggleValue = false;
            if (mainToggle != null) {
                // read mainToggle.get()
                mainToggleValue = mainToggle.get();
            }
            if ((dirtyFlags & 0x1008L) != 0) {
                if(mainToggleValue) {
                        dirtyFlags |= 0x100010000000L;
                }
                else {
                        dirtyFlags |= 0x80008000000L;
                }
            }

            // read mainToggle.get() ? @drawable/ic_minus_circle : @drawable/ic_plus_circle
            imageViewActionDrawable = mainToggleValue ? ContextDrawables.getDrawable(imageViewAction.getContext(), R.drawable.ic_minus_circle) : ContextDrawables.getDrawable(imageViewAction.getContext(), R.drawable.ic_plus_circle);
            // read mainToggle.get() ? View.VISIBLE : View.GONE
            radioGroupMainVisibility = (mainToggleValue) ? View.VISIBLE : View.GONE;
        }
        // Mask 0x1030 combines groupToggle (0x10) and actionToggle (0x20), since linearGroupAction
        // needs both values.
        if ((dirtyFlags & 0x1030L) != 0) {
            if (groupToggle != null) {
                // read groupToggle.get()
                groupToggleValue = groupToggle.get();
            }
            if ((dirtyFlags & 0x1030L) != 0) {
                // When groupToggle is true, the local bit 0x40000000000 is set. It is the other
                // bit tested at mask 0x40004000000L.
                if(groupToggleValue) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
        }
        // actionToggleValue is read here only when actionToggle itself, or the full-rebind bit, is
        // dirty.
        if ((dirtyFlags & 0x1020L) != 0) {
            if (actionToggle != null) {
                // read actionToggle.get()
                actionToggleValue = actionToggle.get();
            }
            if ((dirtyFlags & 0x1020L) != 0) {
                if(actionToggleValue) {
                        dirtyFlags |= 0x40004000L;
                }
                else {
                        dirtyFlags |= 0x20002000L;
                }
            }

            // read actionToggle.get() ? @drawable/ic_minus_circle : @drawable/ic_plus_circle
            imageViewRowActionDrawable = actionToggleValue ? ContextDrawables.getDrawable(imageViewRowAction.getContext(), R.drawable.ic_minus_circle) : ContextDrawables.getDrawable(imageViewRowAction.getContext(), R.drawable.ic_plus_circle);
            // read actionToggle.get() ? View.VISIBLE : View.GONE
            radioGroupActionVisibility = (actionToggleValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            boolean panelToggleValue = false;
            if (panelToggle != null) {
                // read panelToggle.get()
                panelToggleValue = panelToggle.get();
            }
            if ((dirtyFlags & 0x1040L) != 0) {
                if(panelToggleValue) {
                        dirtyFlags |= 0x100040000L;
                }
                else {
                        dirtyFlags |= 0x80020000L;
                }
            }

            // read panelToggle.get() ? View.VISIBLE : View.GONE
            radioGroupPanelVisibility = panelToggleValue ? View.VISIBLE : View.GONE;
            // read panelToggle.get() ? @drawable/ic_minus_circle : @drawable/ic_plus_circle
            imageViewPanelSwitchDrawable = panelToggleValue ? ContextDrawables.getDrawable(imageViewPanelSwitch.getContext(), R.drawable.ic_minus_circle) : ContextDrawables.getDrawable(imageViewPanelSwitch.getContext(), R.drawable.ic_plus_circle);
        }
        // Shows exactly one of the pair. For example, true gives progressBar VISIBLE and
        // textViewButton GONE; false or null gives the reverse.
        if ((dirtyFlags & 0x1080L) != 0) {
            boolean rowToggleValue = false;
            if (rowToggle != null) {
                // read rowToggle.get()
                rowToggleValue = rowToggle.get();
            }
            if ((dirtyFlags & 0x1080L) != 0) {
                if(rowToggleValue) {
                        dirtyFlags |= 0x4000000400000L;
                }
                else {
                        dirtyFlags |= 0x2000000200000L;
                }
            }

            // read rowToggle.get() ? View.VISIBLE : View.GONE
            progressBarVisibility = rowToggleValue ? View.VISIBLE : View.GONE;
            // read rowToggle.get() ? View.GONE : View.VISIBLE
            textViewButtonVisibility = (rowToggleValue) ? View.GONE : View.VISIBLE;
        }
        // True selects bc_btn_auth as the layoutButton background; false or null selects
        // bc_btn_no.
        if ((dirtyFlags & 0x1100L) != 0) {
            boolean buttonToggleValue = false;
            if (buttonToggle != null) {
                // read buttonToggle.get()
                buttonToggleValue = buttonToggle.get();
            }
            if ((dirtyFlags & 0x1100L) != 0) {
                if(buttonToggleValue) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }

            // read buttonToggle.get() ? @drawable/bc_btn_auth : @drawable/bc_btn_no
            layoutButtonBackground = buttonToggleValue ? ContextDrawables.getDrawable(layoutButton.getContext(), R.drawable.bc_btn_auth) : ContextDrawables.getDrawable(layoutButton.getContext(), R.drawable.bc_btn_no);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            boolean sideToggleFirstValue = false;
            if (sideToggleFirst != null) {
                // read sideToggleFirst.get()
                sideToggleFirstValue = sideToggleFirst.get();
            }
            if ((dirtyFlags & 0x1200L) != 0) {
                if(sideToggleFirstValue) {
                        dirtyFlags |= 0x10000010000L;
                }
                else {
                        dirtyFlags |= 0x8000008000L;
                }
            }

            // read sideToggleFirst.get() ? @drawable/ic_minus_circle : @drawable/ic_plus_circle
            imageViewSideActionDrawable = sideToggleFirstValue ? ContextDrawables.getDrawable(imageViewSideAction.getContext(), R.drawable.ic_minus_circle) : ContextDrawables.getDrawable(imageViewSideAction.getContext(), R.drawable.ic_plus_circle);
            // read sideToggleFirst.get() ? View.VISIBLE : View.GONE
            radioGroupSideVisibility = sideToggleFirstValue ? View.VISIBLE : View.GONE;
        }
        // The visibility here is inverted: true hides linearSecondary, and false or null shows it.
        if ((dirtyFlags & 0x1400L) != 0) {
            boolean secondaryToggleValue = false;
            if (secondaryToggle != null) {
                // read secondaryToggle.get()
                secondaryToggleValue = secondaryToggle.get();
            }
            if ((dirtyFlags & 0x1400L) != 0) {
                if(secondaryToggleValue) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }

            // read secondaryToggle.get() ? View.GONE : View.VISIBLE
            linearSecondaryVisibility = ((secondaryToggleValue) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            boolean bottomToggleValue = false;
            if (bottomToggle != null) {
                // read bottomToggle.get()
                bottomToggleValue = bottomToggle.get();
            }
            if ((dirtyFlags & 0x1800L) != 0) {
                if(bottomToggleValue) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }

            // read bottomToggle.get() ? @drawable/ic_minus_circle : @drawable/ic_plus_circle
            imageViewMarkDrawable = bottomToggleValue ? ContextDrawables.getDrawable(imageViewMark.getContext(), R.drawable.ic_minus_circle) : ContextDrawables.getDrawable(imageViewMark.getContext(), R.drawable.ic_plus_circle);
        }
        // Fetches actionToggle when a combined view needs it but its own section was skipped.
        // Example: only visibilityToggle changed (dirty 0x4) and it is now true. The section at
        // mask 0x1020 did not run, so actionToggleValue is still false, but 0x4000000 was set
        // above. This read then gives linearCombined the real action value. A true groupToggle
        // does the same through 0x40000000000.
        if ((dirtyFlags & 0x40004000000L) != 0) {

            if (actionToggle != null) {
                // read actionToggle.get()
                actionToggleValue = actionToggle.get();
            }
            if ((dirtyFlags & 0x1020L) != 0) {
                if(actionToggleValue) {
                        dirtyFlags |= 0x40004000L;
                }
                else {
                        dirtyFlags |= 0x20002000L;
                }
            }
        }
        // Visibility AND action. Visibility false gives GONE whatever the action value. Visibility
        // true and action false gives GONE. Both true gives VISIBLE.
        if ((dirtyFlags & 0x1024L) != 0) {
            // read visibilityToggle.get() ? actionToggle.get() : false
            boolean visibilityAndAction = visibilityToggleValue ? actionToggleValue : false;
            if ((dirtyFlags & 0x1024L) != 0) {
                if(visibilityAndAction) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            linearCombinedVisibility = ((visibilityAndAction) ? View.VISIBLE : View.GONE);
        }
        // This block overwrites actionToggleValue with group AND action. It must therefore stay
        // after the linearCombined block, which needs the unmodified action value. Moving it
        // earlier would make linearCombined depend on groupToggle too.
        if ((dirtyFlags & 0x1030L) != 0) {
            // read groupToggle.get() ? actionToggle.get() : false
            if (!groupToggleValue) {
                actionToggleValue = false;
            }
            if ((dirtyFlags & 0x1030L) != 0) {
                if(actionToggleValue) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            // linearGroupAction is visible only when groupToggle and actionToggle are both true.
            linearGroupActionVisibility = ((actionToggleValue) ? View.VISIBLE : View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x1024L) != 0) {
                // on visibilityToggle
            this.linearCombined.setVisibility(linearCombinedVisibility);
        }
        // From here each view is written only when the mask that computed its value is set. Views
        // belonging to unchanged toggles keep their current state.
        if ((dirtyFlags & 0x1002L) != 0) {
                // on hintToggle
            this.editTextHint.setVisibility(hintVisibility);
            this.textViewHint.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
                // on panelToggle
            this.imageViewPanelSwitch.setImageDrawable(imageViewPanelSwitchDrawable);
            this.radioGroupPanel.setVisibility(radioGroupPanelVisibility);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
                // on secondaryToggle
                this.linearSecondary.setVisibility(linearSecondaryVisibility);
        }
        if ((dirtyFlags & 0x1030L) != 0) {
                // on groupToggle
            this.linearGroupAction.setVisibility(linearGroupActionVisibility);
        }
        // Only the icon follows bottomToggle; no visibility is tied to it.
        if ((dirtyFlags & 0x1800L) != 0) {
                // on bottomToggle
            this.imageViewMark.setImageDrawable(imageViewMarkDrawable);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
                // on topToggle
            this.imageViewSwitch.setImageDrawable(imageViewSwitchDrawable);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
                // on mainToggle
            this.imageViewAction.setImageDrawable(imageViewActionDrawable);
            this.radioGroupMain.setVisibility(radioGroupMainVisibility);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
                // on sideToggleFirst
            this.imageViewSideAction.setImageDrawable(imageViewSideActionDrawable);
            this.radioGroupSide.setVisibility(radioGroupSideVisibility);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
                // on actionToggle
            this.imageViewRowAction.setImageDrawable(imageViewRowActionDrawable);
            this.radioGroupAction.setVisibility(radioGroupActionVisibility);
        }
        // The two opposite visibilities are always written together, so the pair cannot end up
        // both visible or both hidden.
        if ((dirtyFlags & 0x1080L) != 0) {
                // on rowToggle
            this.progressBar.setVisibility(progressBarVisibility);
            this.textViewButton.setVisibility(textViewButtonVisibility);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
                // on buttonToggle
            this.layoutButton.setBackground(layoutButtonBackground);
        }
    }

    /**
     * Returns true while any bit remains in the field, including 0x1000 after invalidateAll or new
     * bits set by a setter. executeBindings clears the field to 0, which makes this false until
     * the next change.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Plain assignment rather than OR is enough, because 0x1000 is part of every section mask.
        // Any individual bits pending before this call would only duplicate it.
        synchronized (this) {
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Called with the local field id that a setter passed to updateRegistration. It routes to that
     * toggle's onChange handler and returns whether a dirty bit was set. An id outside 0 to 11
     * sets nothing and returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int index, Object object) {
        boolean mainToggleDirty;
        boolean panelToggleDirty;
        boolean actionToggleDirty;
        boolean sideToggleFirstDirty;
        boolean bottomToggleDirty;
        boolean topToggleDirty;
        boolean rowToggleDirty;
        boolean buttonToggleDirty;
        boolean hintToggleDirty;
        boolean visibilityToggleDirty;
        boolean groupToggleDirty;
        boolean secondaryToggleDirty;
        switch (localFieldId) {
            case 2 :
                ObservableBoolean visibilityToggleObjVisibilitytoggle = (ObservableBoolean) object;
                visibilityToggleDirty = this.onChangeVisibilityToggle(index);
                return visibilityToggleDirty;
            case 6 :
                ObservableBoolean panelToggleObjPaneltoggle = (ObservableBoolean) object;
                panelToggleDirty = this.onChangePanelToggle(index);
                return panelToggleDirty;
            case 5 :
                ObservableBoolean actionToggleObjActiontoggle = (ObservableBoolean) object;
                actionToggleDirty = this.onChangeActionToggle(index);
                return actionToggleDirty;
            case 1 :
                ObservableBoolean hintToggleObjHinttoggle = (ObservableBoolean) object;
                hintToggleDirty = this.onChangeHintToggle(index);
                return hintToggleDirty;
            case 11 :
                ObservableBoolean bottomToggleObjBottomtoggle = (ObservableBoolean) object;
                // Does inline what the other cases get from their onChange helpers: bit 0x800 is
                // set only for index 0, and only then is the result true.
                bottomToggleDirty = false;
                if (index == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800L;
                        bottomToggleDirty = true;
                    }
                }
                return bottomToggleDirty;
            case 7 :
                ObservableBoolean rowToggleObjRowtoggle = (ObservableBoolean) object;
                rowToggleDirty = this.onChangeRowToggle(index);
                return rowToggleDirty;
            case 3 :
                ObservableBoolean mainToggleObjMaintoggle = (ObservableBoolean) object;
                mainToggleDirty = this.onChangeMainToggle(index);
                return mainToggleDirty;
            case 0 :
                ObservableBoolean topToggleObjToptoggle = (ObservableBoolean) object;
                topToggleDirty = this.onChangeTopToggle(index);
                return topToggleDirty;
            case 9 :
                ObservableBoolean sideToggleFirstObjSidetogglefirst = (ObservableBoolean) object;
                sideToggleFirstDirty = this.onChangeSideToggleFirst(index);
                return sideToggleFirstDirty;
            case 4 :
                ObservableBoolean groupToggleObjGrouptoggle = (ObservableBoolean) object;
                groupToggleDirty = this.onChangeGroupToggle(index);
                return groupToggleDirty;
            case 10 :
                ObservableBoolean secondaryToggleObjSecondarytoggle = (ObservableBoolean) object;
                secondaryToggleDirty = this.onChangeSecondaryToggle(index);
                return secondaryToggleDirty;
            case 8 :
                ObservableBoolean buttonToggleObjButtontoggle = (ObservableBoolean) object;
                buttonToggleDirty = this.onChangeButtonToggle(index);
                return buttonToggleDirty;
        }
        return false;
    }

    /**
     * Id 10 and bit 0x400 drive linearSecondary with inverted visibility: true hides it.
     */
    @Override
    public final void setSecondaryToggle(ObservableBoolean secondaryToggle) {
        updateRegistration(10, secondaryToggle);
        this.secondaryToggle = secondaryToggle;
        synchronized (this) { dirtyFlags |= 0x400L; }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Id 8 and bit 0x100 choose the layoutButton background drawable.
     */
    @Override
    public final void setButtonToggle(ObservableBoolean buttonToggle) {
        updateRegistration(8, buttonToggle);
        this.buttonToggle = buttonToggle;
        synchronized (this) { dirtyFlags |= 0x100L; }
        notifyPropertyChanged(15);
        requestRebind();
    }
}
