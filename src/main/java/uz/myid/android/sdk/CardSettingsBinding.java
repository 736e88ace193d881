/*
 * Data-binding class for a screen whose panels are shown, hidden or dimmed by six observable
 * boolean flags. The constructor maps 19 view slots, including an included banner binding in slot
 * 15, onto the superclass fields and then marks everything dirty. Each setter registers its
 * observable under a local field id, sets the matching dirty bit and requests an update. When a
 * registered observable changes, onFieldChanged sets the same bit. updateViews takes and clears
 * the dirty mask under the lock, recomputes only the dirty groups, writes those views, and finally
 * refreshes the included banner.
 */
package uz.myid.android.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import uz.gallenex.retail.ui.main.MainViewModel;

public final class CardSettingsBinding extends MainScreenBinding {

    /**
     * Nineteen binding slots in all. The layout in slot 3 includes item_banner, and that child
     * binding is stored in slot 15.
     */
    public static final BindingInflater.IncludedLayouts INCLUDES;
    static {

        INCLUDES = new BindingInflater.IncludedLayouts(19);
        INCLUDES.addIncludes(3, new int[]{15}, new int[]{uz.anormobile.retail.R.layout.item_banner}, new String[]{"item_banner"});
    }


    /**
     * These three views are found by resource id and not by binding tag; they land in slots 16, 17
     * and 18.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(uz.anormobile.retail.R.id.discreteScrollCards, 16);
        VIEW_ID_MAP.put(uz.anormobile.retail.R.id.linearCardSettings, 17);
        VIEW_ID_MAP.put(uz.anormobile.retail.R.id.recyclerViewMonitoring, 18);
    }


    // Bits 0-5 follow the observed flags by local field id, bit 6 the view model, bit 7 a full rebind.
    public long dirtyFlags = -1L;
    /**
     * Child binding for the included banner. Its pending state, dirty marking and update run are
     * folded into this binding's own.
     */
    public final IncludedBannerBinding includedBanner;


    @NonNull
    public final AppCompatImageView bannerIcon;
    @NonNull
    public final TextView bannerText;


    /**
     * Builds the 19-slot array from the root view and hands it to the private constructor.
     */
    public CardSettingsBinding(BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_ID_MAP));
    }


    /**
     * Slot 0 is the root coordinator. The order of the casts must match the superclass
     * constructor's parameter order, or a ClassCastException or a wrong field assignment follows.
     */
    private CardSettingsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[8]
                , (DiscreteScrollView) bindings[16]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[14]
                , (ProgressBar) bindings[11]
                , (RecyclerView) bindings[18]
                , (CoordinatorLayout) bindings[0]
                , (TextView) bindings[1]);
        // Clearing each bound view's tag after mapping leaves the tags free for other uses.
        this.containerLayout.setTag(null);
        this.previewLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.monitoringList.setTag(null);
        this.buttonsLayout.setTag(null);
        this.progressLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.bannerIcon = (AppCompatImageView) bindings[10];
        this.bannerIcon.setTag(null);
        this.bannerText = (TextView) bindings[12];
        this.bannerText.setTag(null);
        this.includedBanner = (IncludedBannerBinding) bindings[15];
        // Lets the child binding reach this binding when slot 15 holds one.
        if (includedBanner != null)
            includedBanner.containingBinding = this;
        this.topProgress.setTag(null);
        this.bottomProgress.setTag(null);
        this.rootCoordinator.setTag(null);
        this.titleView.setTag(null);
        bindRoot(root);
        // Sets the full-rebind bit so the first updateViews writes every view.
        markAllDirty();
    }


    /**
     * All flag setters follow this pattern. The first step ties the observable to its local field
     * id so later changes reach onFieldChanged, and passing null drops the old registration. The
     * remaining steps store the field, set the dirty bit under the lock, notify with the property
     * id and schedule updateViews.
     */
    @Override
    public final void setLoadingFlag(ObservableBoolean loadingFlag) {
        updateRegistration(4, loadingFlag);
        this.loadingFlag = loadingFlag;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        requestUpdate();
    }


    @Override
    public final void setBannerFlag(ObservableBoolean bannerFlag) {
        updateRegistration(0, bannerFlag);
        this.bannerFlag = bannerFlag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        requestUpdate();
    }


    /**
     * The view model itself is not registered. Its cardSettingsVisible flag is registered under id
     * 2 inside updateViews, which bit 0x40 forces to run again for a new view model.
     */
    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(128);
        requestUpdate();
    }


    @Override
    public final void setCardsFlag(ObservableBoolean cardsFlag) {
        updateRegistration(1, cardsFlag);
        this.cardsFlag = cardsFlag;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(156);
        requestUpdate();
    }


    @Override
    public final void setSuccessFlag(ObservableBoolean successFlag) {
        updateRegistration(5, successFlag);
        this.successFlag = successFlag;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        requestUpdate();
    }


    @Override
    public final void setMonitoringFlag(ObservableBoolean monitoringFlag) {
        updateRegistration(3, monitoringFlag);
        this.monitoringFlag = monitoringFlag;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(106);
        requestUpdate();
    }


    /**
     * Pending means any bit is still set in this binding's mask or the included banner has pending
     * work.
     */
    @Override
    public final boolean hasPending()
    {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        if (includedBanner.hasPending()) return true;
        return false;
    }


    /**
     * The mask is replaced with only 0x80. Every group mask in updateViews contains 0x80, so all
     * groups recompute and no per-field bit is needed.
     */
    @Override
    public final void markAllDirty()
    {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        includedBanner.markAllDirty();
        requestUpdate();
    }


    /**
     * Only fieldId 0 marks anything dirty; any other fieldId, or an unknown local id, returns
     * false. Id 5 is handled inline with bit 0x20 rather than through a helper.
     */
    @Override
    public final boolean onFieldChanged(int localFieldId, int fieldId, Object observable)
    {
        switch (localFieldId) {
        case 0 :
            return onChangeBannerFlag(fieldId);
        case 1 :
            return onChangeCardsFlag(fieldId);
        case 2 :
            return onChangeViewModelFlag(fieldId);
        case 3 :
            return onChangeMonitoringFlag(fieldId);
        case 4 :
            return onChangeLoadingFlag(fieldId);
        case 5 :
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }
        return false;
    }


    /**
     * Each helper sets the bit 1 << localFieldId. For example, id 3 sets 0x8, the monitoring
     * group's bit. The helper returns true so the caller knows an update is needed.
     */
    public final boolean onChangeBannerFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeCardsFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to the view model's nested cardSettingsVisible flag, not to the view model
     * field, which uses 0x40.
     */
    public final boolean onChangeViewModelFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeMonitoringFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeLoadingFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }


    /**
     * Copying and zeroing the mask inside the lock means a change arriving mid-update sets fresh
     * bits and causes another pass instead of being lost.
     */
    @Override
    public final void updateViews() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableBoolean bannerFlag = this.bannerFlag;
        ObservableBoolean cardsFlag = this.cardsFlag;
        ObservableBoolean monitoringFlag = this.monitoringFlag;
        MainViewModel viewModel = this.viewModel;
        ObservableBoolean loadingFlag = this.loadingFlag;
        ObservableBoolean successFlag = this.successFlag;
        boolean success = false;

        // Each group mask joins the group's own bit with 0x80. After markAllDirty the mask is
        // 0x80, so 0x80 & 0x81 is nonzero and this group recomputes.
        long bannerDirty = dirtyFlags & 0x81L;
        int topProgressVisibility;
        if (bannerDirty != 0L) {
            boolean banner;
            // A null flag counts as false.
            if (bannerFlag != null) {
                banner = bannerFlag.mValue;
            } else {
                banner = false;
            }
            if (bannerDirty != 0L) {
                dirtyFlags |= banner ? 8192L : 4096L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, bannerFlag true gives topProgress
            // visibility 0.
            if (!banner) {
                topProgressVisibility = 8;
            } else {
                topProgressVisibility = 0;
            }
        } else {
            // This default is never written to a view, because the apply block below tests the
            // same mask.
            topProgressVisibility = 0;
        }

        long cardsDirty = dirtyFlags & 0x82L;
        int progressLayoutVisibility;
        if (cardsDirty != 0L) {
            boolean cards;
            if (cardsFlag != null) {
                cards = cardsFlag.mValue;
            } else {
                cards = false;
            }
            if (cardsDirty != 0L) {
                dirtyFlags |= cards ? 524288L : 262144L;
            }
            // cardsFlag false hides progressLayout; true shows it.
            if (!cards) {
                progressLayoutVisibility = 8;
            } else {
                progressLayoutVisibility = 0;
            }
        } else {
            progressLayoutVisibility = 0;
        }

        long monitoringDirty = dirtyFlags & 0x88L;
        int monitoringHiddenVisibility;
        int monitoringShownVisibility;
        if (monitoringDirty != 0L) {
            boolean monitoring;
            if (monitoringFlag != null) {
                monitoring = monitoringFlag.mValue;
            } else {
                monitoring = false;
            }
            if (monitoringDirty != 0L) {
                dirtyFlags |= monitoring ? 2228224L : 1114112L;
            }
            // The two values are always opposite. Monitoring true shows detailsLayout and
            // monitoringList and hides containerLayout and buttonsLayout; false does the reverse.
            monitoringShownVisibility = monitoring ? 0 : 8;
            if (monitoring) {
                monitoringHiddenVisibility = 8;
            } else {
                monitoringHiddenVisibility = 0;
            }
        } else {
            monitoringHiddenVisibility = 0;
            monitoringShownVisibility = 0;
        }

        // Mask 0xc4 covers the nested flag (0x4), a new view model (0x40) and a full rebind
        // (0x80).
        long viewModelDirty = dirtyFlags & 0xc4L;
        int cardSettingsHiddenVisibility;
        int cardSettingsShownVisibility;
        if (viewModelDirty != 0L) {
            ObservableBoolean cardSettingsVisible;
            if (viewModel != null) {
                cardSettingsVisible = viewModel.cardSettingsVisible;
            } else {
                cardSettingsVisible = null;
            }
            // Re-registers id 2 against the current view model's flag. With no view model, null is
            // passed and any earlier registration is dropped.
            updateRegistration(2, cardSettingsVisible);
            boolean cardSettings;
            if (cardSettingsVisible != null) {
                cardSettings = cardSettingsVisible.mValue;
            } else {
                cardSettings = false;
            }
            if (viewModelDirty != 0L) {
                dirtyFlags |= cardSettings ? 34816L : 17408L;
            }
            // cardSettings true hides previewLayout and titleView and shows footerLayout.
            if (cardSettings) {
                cardSettingsHiddenVisibility = 8;
            } else {
                cardSettingsHiddenVisibility = 0;
            }
            cardSettingsShownVisibility = cardSettings ? 0 : 8;
        } else {
            cardSettingsShownVisibility = 0;
            cardSettingsHiddenVisibility = 0;
        }

        long loadingDirty = dirtyFlags & 0x90L;
        int bannerVisibility;
        int bottomProgressVisibility;
        if (loadingDirty != 0L) {
            boolean loading;
            if (loadingFlag != null) {
                loading = loadingFlag.mValue;
            } else {
                loading = false;
            }
            if (loadingDirty != 0L) {
                dirtyFlags |= loading ? 41943040L : 20971520L;
            }
            // loading true hides bannerIcon and bannerText and shows bottomProgress; false does
            // the reverse.
            if (loading) {
                bannerVisibility = 8;
            } else {
                bannerVisibility = 0;
            }
            bottomProgressVisibility = loading ? 0 : 8;
        } else {
            bottomProgressVisibility = 0;
            bannerVisibility = 0;
        }

        long successDirty = dirtyFlags & 0xa0L;
        float successAlpha;
        // success keeps its initial false when successFlag is null.
        if (successDirty != 0L) {
            if (successFlag != null) {
                success = successFlag.mValue;
            }
            if (successDirty != 0L) {
                dirtyFlags |= success ? 512L : 256L;
            }
            // success true gives alpha 1.0 and clickable views. False gives 0.4 and leaves
            // containerLayout, monitoringList, buttonsLayout and contentLayout non-clickable.
            if (success) {
                successAlpha = 1.0F;
            } else {
                successAlpha = 0.4F;
            }
        } else {
            successAlpha = 0.0F;
            success = false;
        }

        if ((0xa0L & dirtyFlags) != 0) {
            // View.setAlpha exists only from API 11, so older devices skip the dimming but still
            // get the clickability change.
            if (BindingInflater.sdkInt >= 11) {
                this.containerLayout.setAlpha(successAlpha);
                this.buttonsLayout.setAlpha(successAlpha);
                this.contentLayout.setAlpha(successAlpha);
            }
            this.containerLayout.setClickable(success);
            this.monitoringList.setClickable(success);
            this.buttonsLayout.setClickable(success);
            this.contentLayout.setClickable(success);
        }
        // Each apply block writes only the views of groups that are dirty, so views in unchanged
        // groups keep their current state.
        if ((0x88L & dirtyFlags) != 0) {
            this.containerLayout.setVisibility(monitoringHiddenVisibility);
            this.detailsLayout.setVisibility(monitoringShownVisibility);
            this.monitoringList.setVisibility(monitoringShownVisibility);
            this.buttonsLayout.setVisibility(monitoringHiddenVisibility);
        }
        if ((0xc4L & dirtyFlags) != 0) {
            this.previewLayout.setVisibility(cardSettingsHiddenVisibility);
            this.footerLayout.setVisibility(cardSettingsShownVisibility);
            this.titleView.setVisibility(cardSettingsHiddenVisibility);
        }
        if ((0x82L & dirtyFlags) != 0) {
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
        if ((0x90L & dirtyFlags) != 0) {
            this.bannerIcon.setVisibility(bannerVisibility);
            this.bannerText.setVisibility(bannerVisibility);
            this.bottomProgress.setVisibility(bottomProgressVisibility);
        }
        if ((0x81L & dirtyFlags) != 0) {
            this.topProgress.setVisibility(topProgressVisibility);
        }
        // The included banner runs its own pending update at the end of this same pass.
        includedBanner.executeUpdate();
    }
}
