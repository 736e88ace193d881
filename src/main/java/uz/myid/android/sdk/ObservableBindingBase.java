/*
 * Holds the view references and three observable fields for a data binding whose subclasses supply
 * the views through this constructor. How each ObservableBoolean setter updates the layout is left
 * to the subclass; this base only stores the observables and views.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

public abstract class ObservableBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlags = 0;
    /**
     * Not assigned in this class; it stays null until a subclass stores a value.
     */
    public ObservableBoolean favoriteState;
    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final ImageView imageViewSelect;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout layoutRoot;
    /**
     * Like favoriteState, left null by this class.
     */
    public ObservableBoolean loadingState;
    public ObservableBoolean selectedState;
    @NonNull
    public final TextView textAmount;
    @NonNull
    public final TextView textCountryKey;
    @NonNull
    public final TextView textCountryValue;
    @NonNull
    public final TextView textDateKey;
    @NonNull
    public final TextView textDateValue;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textInfo;
    @NonNull
    public final TextView textKey;
    @NonNull
    public final TextView textKey1;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textTotal;
    @NonNull
    public final TextView textValue;
    @NonNull
    public final TextView textValue1;

    /**
     * Assigns the text views in parameter order (title, description, key, value, key1, value1,
     * date key and value, country key and value, info, amount, total), so callers must pass them
     * in exactly that order.
     */
    public ObservableBindingBase(Object obj, View view, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, ProgressBar progressBar2, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13) {
        // Declares three observable slots to the data binding base, one per setter below; slot
        // indices given to updateRegistration must stay below 3.
        super(obj, view, 3);
        this.imageViewIcon = imageView;
        this.imageViewSelect = imageView2;
        this.layoutContent = linearLayout;
        this.progressBar = progressBar2;
        this.layoutRoot = relativeLayout;
        this.textTitle = textView;
        this.textDescription = textView2;
        this.textKey = textView3;
        this.textValue = textView4;
        this.textKey1 = textView5;
        this.textValue1 = textView6;
        this.textDateKey = textView7;
        this.textDateValue = textView8;
        this.textCountryKey = textView9;
        this.textCountryValue = textView10;
        this.textInfo = textView11;
        this.textAmount = textView12;
        this.textTotal = textView13;
    }

    /**
     * Implementations decide how each observable is registered and how it changes the views.
     */
    public abstract void setLoading(ObservableBoolean observableBoolean);

    public abstract void setFavorite(ObservableBoolean observableBoolean);

    public abstract void setSelected(ObservableBoolean observableBoolean);
}
