/*
 * Builds lookup tables that turn the ordinal of each resident type, build mode and resolution
 * constant into a case number starting at 1, for switch statements over those enums. Each table is
 * sized to its enum's current constant count and filled once in the static initializer; any slot
 * that is not set stays 0.
 */
package uz.myid.android.sdk.capture;

import uz.myid.android.sdk.capture.model.MyIdBuildMode;
import uz.myid.android.sdk.capture.model.MyIdResidentType;
import uz.myid.android.sdk.capture.model.MyIdResolution;

/**
 * Helper class to create switch maps for enums.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$MyIdResidentType;
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$MyIdBuildMode;
    public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$MyIdResolution;

    static {
        int[] residentTypeMap = new int[MyIdResidentType.values().length];
        try {
            // A NoSuchFieldError is swallowed so that a constant missing from the loaded enum just
            // leaves its slot at 0 instead of failing class initialization, and the other entries
            // are still filled.
            residentTypeMap[MyIdResidentType.USER_DEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            residentTypeMap[MyIdResidentType.RESIDENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            residentTypeMap[MyIdResidentType.NON_RESIDENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uz$myid$android$sdk$capture$model$MyIdResidentType = residentTypeMap;
        int[] buildModeMap = new int[MyIdBuildMode.values().length];
        try {
            buildModeMap[MyIdBuildMode.PRODUCTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buildModeMap[MyIdBuildMode.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uz$myid$android$sdk$capture$model$MyIdBuildMode = buildModeMap;
        int[] resolutionMap = new int[MyIdResolution.values().length];
        try {
            // For example, if RESOLUTION_720 had ordinal 1, resolutionMap[1] would be 2 and a
            // switch would take its second case.
            resolutionMap[MyIdResolution.RESOLUTION_480.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resolutionMap[MyIdResolution.RESOLUTION_720.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uz$myid$android$sdk$capture$model$MyIdResolution = resolutionMap;
    }
}
