/*
 * Binds seven ObservableBoolean flags to a card, wallet and deposit layout by recoloring text,
 * swapping backgrounds and toggling group visibility. Each setter or observable change sets one
 * bit in dirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits,
 * recomputes only the view properties whose mask overlaps them, and applies them. Bit 0x80 is the
 * full-refresh bit set by resetBindings and is part of every mask, so a reset redraws everything.
 * onFieldChange routes observable callbacks by local field id to handlers that set the same bit as
 * the matching setter.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

public final class CardDepositBinding extends CardDepositBindingBase {

    /**
     * Maps layout view ids to their slots in the array built by mapBindings. Slots 11 to 29 come
     * from here, and the private constructor casts each slot to a fixed view type, so any change
     * here must match those casts.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(uz.anormobile.retail.R.id.imageViewMenu, 11);
        viewIndexMap.put(uz.anormobile.retail.R.id.textViewTitle, 12);
        viewIndexMap.put(uz.anormobile.retail.R.id.textDeposit, 13);
        viewIndexMap.put(uz.anormobile.retail.R.id.imageViewDeposit, 14);
        viewIndexMap.put(uz.anormobile.retail.R.id.textViewDepositBalance, 15);
        viewIndexMap.put(uz.anormobile.retail.R.id.guideline1, 16);
        viewIndexMap.put(uz.anormobile.retail.R.id.textViewDepositName, 17);
        viewIndexMap.put(uz.anormobile.retail.R.id.textViewDepositNumber, 18);
        viewIndexMap.put(uz.anormobile.retail.R.id.checkBoxCard, 19);
        viewIndexMap.put(uz.anormobile.retail.R.id.imageViewMagnet, 20);
        viewIndexMap.put(uz.anormobile.retail.R.id.commissionContainer, 21);
        viewIndexMap.put(uz.anormobile.retail.R.id.commissionText, 22);
        viewIndexMap.put(uz.anormobile.retail.R.id.imageViewCardType, 23);
        viewIndexMap.put(uz.anormobile.retail.R.id.imageViewWalletType, 24);
        viewIndexMap.put(uz.anormobile.retail.R.id.guideline, 25);
        viewIndexMap.put(uz.anormobile.retail.R.id.textViewCardName, 26);
        viewIndexMap.put(uz.anormobile.retail.R.id.textViewWalletName, 27);
        viewIndexMap.put(uz.anormobile.retail.R.id.textViewCardNumber, 28);
        viewIndexMap.put(uz.anormobile.retail.R.id.textViewWalletNumber, 29);
    }

    /**
     * Pending-change bits, guarded by this object's monitor. Starting at -1 marks every bit, until
     * the constructor's resetBindings replaces it with 0x80. The bits are 0x1 card checked, 0x2
     * wallet visibility, 0x4 deposit enabled, 0x8 card enabled, 0x10 deposit selected, 0x20 wallet
     * selected, 0x40 wallet enabled and 0x80 full refresh. Higher bits are added inside
     * executeBindings to choose branches.
     */
    public long dirtyFlags = -1L;

    public CardDepositBinding(BindingComponent bindingComponent, @NonNull View root) {
        // Builds a 30-slot array of views from the root and passes it to the private constructor.
        this(bindingComponent, root, BaseDataBinding.mapBindings(bindingComponent, root, 30, null, viewIndexMap));
    }

    private CardDepositBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (TextView) bindings[22],
                (ConstraintLayout) bindings[5], (EditText) bindings[3], (ImageView) bindings[23],
                (ImageView) bindings[20], (ImageView) bindings[11], (ImageView) bindings[24],
                (ProgressBar) bindings[10], (RelativeLayout) bindings[8], (TextView) bindings[9],
                (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[26], (TextView) bindings[28], (TextView) bindings[15], (TextView) bindings[17],
                (TextView) bindings[18], (TextView) bindings[12], (TextView) bindings[27],
                (TextView) bindings[29]);
        // Clears the tag on each bound view, including the view in slot 0. Then the root tag is
        // set and resetBindings schedules the first full bind.
        depositRoot.setTag(null);
        cardRoot.setTag(null);
        walletRoot.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        depositGroup.setTag(null);
        walletButton.setTag(null);
        walletGroup.setTag(null);
        walletNameText.setTag(null);
        commissionContainer.setTag(null);
        cardNameText.setTag(null);
        cardNumberText.setTag(null);
        setRootTag(root);
        resetBindings();
    }

    /**
     * Each setter works in the same order: it registers the observable under its local field id so
     * later changes reach onFieldChange, stores it, sets its dirty bit under the lock, notifies
     * the property and requests a rebind. Here the id is 4 and the bit is 0x10, which drives the
     * wallet button background.
     */
    @Override
    public final void setDepositSelected(ObservableBoolean isDepositSelected) {
        updateRegistration(4, isDepositSelected);
        this.isDepositSelected = isDepositSelected;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    /**
     * Local field id 3 and dirty bit 0x8. This flag drives the card background, the name and
     * number colors, and the commission visibility.
     */
    @Override
    public final void setCardEnabled(ObservableBoolean isCardEnabled) {
        updateRegistration(3, isCardEnabled);
        this.isCardEnabled = isCardEnabled;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    /**
     * Local field id 6 and dirty bit 0x40. In executeBindings this flag sets the deposit root
     * background.
     */
    @Override
    public final void setWalletEnabled(ObservableBoolean isWalletEnabled) {
        updateRegistration(6, isWalletEnabled);
        this.isWalletEnabled = isWalletEnabled;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(96);
        requestRebind();
    }

    /**
     * Local field id 2 and dirty bit 0x4. This flag decides which of the deposit and wallet groups
     * is shown.
     */
    @Override
    public final void setDepositEnabled(ObservableBoolean isDepositEnabled) {
        updateRegistration(2, isDepositEnabled);
        this.isDepositEnabled = isDepositEnabled;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        requestRebind();
    }

    /**
     * Each change handler reacts only to field id 0, a change of the observable as a whole. It
     * sets the same bit as its setter and returns true so a rebind follows; any other id returns
     * false and marks nothing.
     */
    public final boolean onWalletSelectedChanged(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    public final boolean onCardCheckedChanged(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onDepositSelectedChanged(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    public final boolean onCardEnabledChanged(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    public final boolean onWalletVisibilityChanged(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onDepositEnabledChanged(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for another pass instead of being lost.
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Reads the observables into locals once, so the whole pass uses one set of references.
        ObservableBoolean cardChecked = this.isCardChecked;
        ObservableBoolean depositEnabled = this.isDepositEnabled;
        ObservableBoolean cardEnabled = this.isCardEnabled;
        ObservableBoolean depositSelected = this.isDepositSelected;
        ObservableBoolean walletSelected = this.isWalletSelected;
        ObservableBoolean walletEnabled = this.isWalletEnabled;
        // Mask 0xa1 covers card checked, wallet selected and full refresh, because the wallet view
        // depends on both flags.
        long cardCheckedDirty = dirty & 0xa1L;
        boolean cardCheckedValue;
        if (cardCheckedDirty != 0L) {
            // A null observable counts as false here and in every group below.
            if (cardChecked != null) {
                cardCheckedValue = cardChecked.b;
            } else {
                cardCheckedValue = false;
            }
            if (cardCheckedDirty != 0L) {
                // A checked card marks bits 0x88000, an unchecked one marks 0x44000. When the
                // snapshot held none of these high bits, the wallet-selected block below runs only
                // for a checked card.
                if (cardCheckedValue) {
                    dirty |= 0x88000L;
                } else {
                    dirty |= 0x44000L;
                }
            }
        } else {
            cardCheckedValue = false;
        }
        // 8 is View.GONE; 0 in the visibility values below is View.VISIBLE.
        int gone = 8;
        // Mask 0x84 means deposit enabled or full refresh.
        long depositEnabledDirty = dirty & 0x84L;
        int depositGroupVisibility;
        int walletGroupVisibility;
        if (depositEnabledDirty != 0L) {
            boolean depositEnabledValue;
            if (depositEnabled != null) {
                depositEnabledValue = depositEnabled.b;
            } else {
                depositEnabledValue = false;
            }
            if (depositEnabledDirty != 0L) {
                dirty |= depositEnabledValue ? 134348800L : 67174400L;
            }
            // The two groups exclude each other: enabled shows the deposit group and hides the
            // wallet group (0 and 8), and disabled does the reverse.
            depositGroupVisibility = depositEnabledValue ? 0 : 8;
            walletGroupVisibility = depositEnabledValue ? 8 : 0;
        } else {
            // These defaults are never applied, because the group views are written only under the
            // same mask.
            depositGroupVisibility = 0;
            walletGroupVisibility = 0;
        }
        // Kept in a local for the error case of the wallet background further down.
        int errorBackground = uz.anormobile.retail.R.drawable.bc_card_data_white_error;
        // Mask 0x88 means card enabled or full refresh.
        long cardEnabledDirty = dirty & 0x88L;
        int cardNumberColor;
        int cardNameColor;
        Drawable cardBackground;
        int commissionVisibility;
        if (cardEnabledDirty != 0L) {
            boolean cardEnabledValue;
            if (cardEnabled != null) {
                cardEnabledValue = cardEnabled.b;
            } else {
                cardEnabledValue = false;
            }
            if (cardEnabledDirty != 0L) {
                dirty |= cardEnabledValue ? 2107904L : 1053952L;
            }
            // The commission row is visible only while the card is disabled; an enabled card hides
            // it with 8.
            commissionVisibility = !cardEnabledValue ? 0 : gone;
            TextView numberView = cardNumberText;
            // An enabled card gets secondary text colors and the plain white background; a
            // disabled card gets red text and the error background.
            cardNumberColor = cardEnabledValue
                    ? BaseDataBinding.getColorFromResource(uz.anormobile.retail.R.color.textColorSecondary, numberView)
                    : BaseDataBinding.getColorFromResource(uz.anormobile.retail.R.color.red, numberView);
            TextView nameView = cardNameText;
            cardNameColor = cardEnabledValue
                    ? BaseDataBinding.getColorFromResource(uz.anormobile.retail.R.color.textColorSecondary, nameView)
                    : BaseDataBinding.getColorFromResource(uz.anormobile.retail.R.color.red, nameView);
            Context context = cardRoot.getContext();
            cardBackground = cardEnabledValue
                    ? ContextDrawables.getDrawable(context, uz.anormobile.retail.R.drawable.bc_card_data_white)
                    : ContextDrawables.getDrawable(context, uz.anormobile.retail.R.drawable.bc_card_data_white_error);
        } else {
            cardBackground = null;
            cardNameColor = 0;
            commissionVisibility = 0;
            cardNumberColor = 0;
        }
        // Mask 0x90 means deposit selected or full refresh, and it sets the wallet button
        // background.
        long depositSelectedDirty = dirty & 0x90L;
        Drawable walletButtonBg;
        if (depositSelectedDirty != 0L) {
            boolean depositSelectedValue;
            if (depositSelected != null) {
                depositSelectedValue = depositSelected.b;
            } else {
                depositSelectedValue = false;
            }
            if (depositSelectedDirty != 0L) {
                dirty |= depositSelectedValue ? 33554432L : 16777216L;
            }
            Context context;
            int backgroundRes;
            // Selected uses bc_btn_auth and unselected uses bc_edit_btn, both resolved from the
            // button's own context.
            if (depositSelectedValue) {
                context = walletButton.getContext();
                backgroundRes = uz.anormobile.retail.R.drawable.bc_btn_auth;
            } else {
                context = walletButton.getContext();
                backgroundRes = uz.anormobile.retail.R.drawable.bc_edit_btn;
            }
            walletButtonBg = ContextDrawables.getDrawable(context, backgroundRes);
        } else {
            walletButtonBg = null;
        }
        // Mask 0xc0 means wallet enabled or full refresh. The result goes to depositRoot: enabled
        // gives the white background, disabled gives the error background.
        long walletEnabledDirty = dirty & 0xc0L;
        Drawable depositBackground;
        if (walletEnabledDirty != 0L) {
            boolean walletEnabledValue;
            if (walletEnabled != null) {
                walletEnabledValue = walletEnabled.b;
            } else {
                walletEnabledValue = false;
            }
            if (walletEnabledDirty != 0L) {
                dirty |= walletEnabledValue ? 536870912L : 268435456L;
            }
            depositBackground = walletEnabledValue
                    ? ContextDrawables.getDrawable(depositRoot.getContext(), uz.anormobile.retail.R.drawable.bc_card_data_white)
                    : ContextDrawables.getDrawable(depositRoot.getContext(), uz.anormobile.retail.R.drawable.bc_card_data_white_error);
        } else {
            depositBackground = null;
        }
        Drawable walletSelectedBackground;
        int walletSelectedColor;
        // Entered only when the card-checked branch has marked bits 0x88000, so these values take
        // effect only for a checked card.
        if ((dirty & 0x88000L) != 0L) {
            boolean walletSelectedValue;
            if (walletSelected != null) {
                walletSelectedValue = walletSelected.b;
            } else {
                walletSelectedValue = false;
            }
            if ((dirty & 0x8000L) != 0L) {
                dirty |= walletSelectedValue ? 8388608L : 4194304L;
            }
            if ((dirty & 0x80000L) != 0L) {
                dirty |= walletSelectedValue ? 2147483648L : 1073741824L;
            }
            // A selected wallet gives the green background and secondary text, otherwise the error
            // background and red text. For example, a checked card with the wallet not selected
            // gives bc_card_data_white_error and red name text.
            walletSelectedBackground = (dirty & 0x8000L) != 0L
                    ? ContextDrawables.getDrawable(walletRoot.getContext(),
                            walletSelectedValue ? uz.anormobile.retail.R.drawable.bc_card_data_white_green : errorBackground)
                    : null;
            if ((dirty & 0x80000L) != 0L) {
                walletSelectedColor = walletSelectedValue
                        ? BaseDataBinding.getColorFromResource(uz.anormobile.retail.R.color.textColorSecondary, walletNameText)
                        : BaseDataBinding.getColorFromResource(uz.anormobile.retail.R.color.red, walletNameText);
            } else {
                walletSelectedColor = 0;
            }
        } else {
            walletSelectedBackground = null;
            walletSelectedColor = 0;
        }
        // Uses the same mask as the card-checked group. An unchecked card ignores wallet selection
        // and shows the white background with secondary text, while a checked card uses the
        // selection-based values computed above.
        long walletDirty = dirty & 0xa1L;
        int walletTextColor;
        Drawable walletBg;
        if (walletDirty != 0L) {
            walletBg = !cardCheckedValue
                    ? ContextDrawables.getDrawable(walletRoot.getContext(), uz.anormobile.retail.R.drawable.bc_card_data_white)
                    : walletSelectedBackground;
            walletTextColor = cardCheckedValue ? walletSelectedColor
                    : BaseDataBinding.getColorFromResource(uz.anormobile.retail.R.color.textColorSecondary, walletNameText);
        } else {
            walletBg = null;
            walletTextColor = 0;
        }
        // Views are written only for groups whose mask overlaps the snapshot, so views in other
        // groups keep their current state.
        if ((dirty & 0xc0L) != 0L) {
            depositRoot.setBackground(depositBackground);
        }
        if ((dirty & 0x88L) != 0L) {
            cardRoot.setBackground(cardBackground);
            commissionContainer.setVisibility(commissionVisibility);
            cardNameText.setTextColor(cardNameColor);
            cardNumberText.setTextColor(cardNumberColor);
        }
        if (walletDirty != 0L) {
            walletRoot.setBackground(walletBg);
            walletNameText.setTextColor(walletTextColor);
        }
        if ((0x84L & dirty) != 0L) {
            depositGroup.setVisibility(depositGroupVisibility);
            walletGroup.setVisibility(walletGroupVisibility);
        }
        if ((dirty & 0x90L) != 0L) {
            walletButton.setBackground(walletButtonBg);
        }
    }

    /**
     * Reads the flags under the same lock the writers use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void resetBindings() {
        synchronized (this) {
            // Replaces all pending bits with 0x80 rather than adding to them. Every mask includes
            // 0x80, so the next pass recomputes every group.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean bl = false;
        // Routes by local field id, the number each setter passes to updateRegistration. Id 6 is
        // handled inline with bit 0x40, and ids outside 0 to 6 return false.
        switch (localFieldId) {
            case 0:
                return onCardCheckedChanged(fieldId);
            case 1:
                return onWalletVisibilityChanged(fieldId);
            case 2:
                return onDepositEnabledChanged(fieldId);
            case 3:
                return onCardEnabledChanged(fieldId);
            case 4:
                return onDepositSelectedChanged(fieldId);
            case 5:
                return onWalletSelectedChanged(fieldId);
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 0x40L;
                    }
                    bl = true;
                }
                return bl;
            default:
                return false;
        }
    }

    /**
     * Local field id 5 and dirty bit 0x20, which shares mask 0xa1 with the card-checked flag.
     */
    @Override
    public final void setWalletSelected(ObservableBoolean isWalletSelected) {
        updateRegistration(5, isWalletSelected);
        this.isWalletSelected = isWalletSelected;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Local field id 0 and dirty bit 0x1. This flag decides whether wallet selection affects the
     * wallet view at all.
     */
    @Override
    public final void setCardChecked(ObservableBoolean isCardChecked) {
        updateRegistration(0, isCardChecked);
        this.isCardChecked = isCardChecked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
