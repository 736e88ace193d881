/*
 * Abstract binding for the card_status layout, with an image view, a progress bar, a container and
 * a text view. A loading ObservableBoolean is applied to these views by subclasses through
 * setLoading. inflate builds the layout and wraps its root in CardStatusBindingImpl.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

public abstract class CardStatusBinding extends BindingBase {

    public static final int DEFAULT_VALUE;
    public ObservableBoolean loading;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardStatusBinding(Object _bindingComponent, View _root, ImageView imageView,
                            ProgressBar progressBar, RelativeLayout container, TextView textView) {
        super(1, _root, _bindingComponent);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.container = container;
        this.textView = textView;
    }

    public abstract void setLoading(ObservableBoolean loading);

    @NonNull
    public static CardStatusBinding inflate(@NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated view is added to parent, and inflate returns the
        // root that gets bound.
        return new CardStatusBindingImpl(
                inflater.inflate(uz.anormobile.retail.R.layout.card_status, parent, attachToParent));
    }

}
