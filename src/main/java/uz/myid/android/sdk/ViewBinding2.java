package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding type that the screens' binding classes implement: a view binding exposing its
 * root view.
 */
public interface ViewBinding2 extends ViewBinding {
}
