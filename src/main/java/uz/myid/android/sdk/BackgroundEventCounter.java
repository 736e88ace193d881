/*
 * Supplies a fixed string tag to AbstractValueDecoder, built with a zero constructor argument, for
 * counting background trace events.
 */
package uz.myid.android.sdk;

public final class BackgroundEventCounter extends AbstractValueDecoder {
    public static BackgroundEventCounter instance;

    public BackgroundEventCounter() {
        super(0);
    }

    @Override // uz.myid.android.sdk.AbstractValueDecoder
    public final String getTag() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
