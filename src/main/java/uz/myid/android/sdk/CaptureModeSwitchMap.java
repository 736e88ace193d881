/*
 * Lookup table that maps each CaptureType constant to a fixed case number from 1 to 5. A switch
 * over CaptureType can then branch on these stable numbers instead of raw ordinals.
 */
package uz.myid.android.sdk;

public final class CaptureModeSwitchMap {
    /**
     * Indexed by ordinal() and sized to the enum's values at runtime; an ordinal with no
     * assignment stays 0, which matches no case.
     */
    public static final int[] $SwitchMap$uz$myid$android$sdk$CaptureConfigFactory$CaptureType =
            new int[CaptureConfigFactory.CaptureType.values().length];

    // Each lookup is guarded in case the constant is missing at runtime.
    static {
        try {
            $SwitchMap$uz$myid$android$sdk$CaptureConfigFactory$CaptureType[CaptureConfigFactory.CaptureType.IMAGE_CAPTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$uz$myid$android$sdk$CaptureConfigFactory$CaptureType[CaptureConfigFactory.CaptureType.VIDEO_CAPTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$uz$myid$android$sdk$CaptureConfigFactory$CaptureType[CaptureConfigFactory.CaptureType.STREAM_SHARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$uz$myid$android$sdk$CaptureConfigFactory$CaptureType[CaptureConfigFactory.CaptureType.PREVIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$uz$myid$android$sdk$CaptureConfigFactory$CaptureType[CaptureConfigFactory.CaptureType.IMAGE_ANALYSIS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
