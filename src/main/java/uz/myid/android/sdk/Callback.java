/*
 * Single-method listener that receives a DriverArgumentsDialog through onEvent.
 */
package uz.myid.android.sdk;

public interface Callback {

    void onEvent(DriverArgumentsDialog dialog);
}
