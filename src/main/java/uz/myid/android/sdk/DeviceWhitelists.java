/*
 * Holds three fixed sets of lowercase identifier strings as shared constants. HashSet lookups are
 * case-sensitive, so only exactly matching lowercase forms are found.
 */
package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.HashSet;

/** Known chipset and device model identifiers. */
public class DeviceWhitelists implements DeviceSpec {

    public static final HashSet SAMSUNG_AND_QCOM_MODELS = new HashSet<>(Arrays.asList(
            "samsungexynos7570", "samsungexynos7870", "qcom"));
    public static final HashSet SM4350_MODELS = new HashSet<>(Arrays.asList(
            "sm4350", "sm6375"));
    public static final HashSet M2007J20_MODELS = new HashSet<>(Arrays.asList(
            "m2007j20cg", "m2007j20ct"));

}
