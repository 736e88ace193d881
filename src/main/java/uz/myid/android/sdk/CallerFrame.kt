/*
 * Declares something that exposes an optional reference to another CallerFrame.
 */
package uz.myid.android.sdk

public interface CallerFrame {

    public val callerFrame: CallerFrame?
}
