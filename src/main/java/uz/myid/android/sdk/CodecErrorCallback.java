/*
 * Forwards the outcome of an asynchronous task to the encoder of the CodecTask it was built with.
 * A success carries nothing and is ignored. A failure goes to sender.encoder.reportError with its
 * message and the throwable itself.
 */
package uz.myid.android.sdk;

import android.media.MediaCodec;

import androidx.annotation.NonNull;

public final class CodecErrorCallback implements FutureCallback {
    public final CodecTask sender;

    public CodecErrorCallback(CodecTask sender) {
        this.sender = sender;
    }

    @Override
    public void onSuccess(Object result) {
        Void ignored = (Void) result;
    }

    // Codec failures are reported with code 1, anything else with code 0.
    @Override
    public void onFailure(@NonNull Throwable throwable) {
        if (throwable instanceof MediaCodec.CodecException) {
            MediaCodec.CodecException codecException = (MediaCodec.CodecException) throwable;
            this.sender.encoder.reportError(1, codecException.getMessage(), codecException);
        } else {
            this.sender.encoder.reportError(0, throwable.getMessage(), throwable);
        }
    }
}
