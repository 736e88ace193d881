/*
 * Enum of three capture modes: single, continuous and preview.
 */
package uz.myid.android.sdk;

public enum CaptureMode {

    SINGLE,

    CONTINUOUS,

    PREVIEW
}
