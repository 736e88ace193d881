/*
 * Declares one callback that receives a PaymentsFragment whenever a binding changes.
 */
package uz.myid.android.sdk;

public interface BindingListener {
    void onBindingChanged(PaymentsFragment binding);
}
