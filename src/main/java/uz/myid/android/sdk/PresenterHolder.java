/*
 * Abstract base exposing one mutable presenter field for subclasses.
 */
package uz.myid.android.sdk;

public abstract class PresenterHolder {
    public Gate presenter;
}
