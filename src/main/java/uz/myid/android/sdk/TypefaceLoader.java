/*
 * Contract for turning a font definition into a Typeface, either as a blocking call or through a
 * coroutine continuation.
 */
package uz.myid.android.sdk;

import android.graphics.Typeface;

import kotlin.coroutines.Continuation;

public interface TypefaceLoader {
    Typeface loadTypeface(FontDefinition fontDefinition);

    Object loadTypefaceSuspend(FontDefinition fontDefinition, Continuation<Object> continuation);
}
