/*
 * At construction, reads the camera's available auto-exposure target fps ranges and keeps a single
 * range whose upper bound is 30 fps. The result is stored in fpsRange, or null when there is no
 * such range.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.annotation.NonNull;

public class TargetFpsRangeSelector implements DeviceSpec {
    /**
     * Null when the characteristic is missing or empty, or when no range ends at 30 after scaling.
     */
    public final Range<Integer> fpsRange;

    public TargetFpsRangeSelector(@NonNull CameraCharacteristicsProvider characteristics) {
        Range<Integer>[] rangeArr = (Range[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range<Integer> range2 = null;
        // Picks the range ending at 30 fps with the lowest lower bound; bounds given in thousandths are scaled down.
        if (!(rangeArr == null || rangeArr.length == 0)) {
            for (Range<Integer> range3 : rangeArr) {
                int intValue = ((Integer) range3.getUpper()).intValue();
                int intValue2 = ((Integer) range3.getLower()).intValue();
                // Each bound is scaled on its own, so a mixed range such as [15, 30000] becomes
                // [15, 30].
                if (((Integer) range3.getUpper()).intValue() >= 1000) {
                    intValue = ((Integer) range3.getUpper()).intValue() / 1000;
                }
                if (((Integer) range3.getLower()).intValue() >= 1000) {
                    intValue2 = ((Integer) range3.getLower()).intValue() / 1000;
                }
                // For example, given [15000,30000], [30,30] and [7,30], the first becomes [15,30]
                // and is kept, [30,30] is skipped because 30 is not lower, and [7,30] replaces it.
                Range range4 = new Range(Integer.valueOf(intValue2), Integer.valueOf(intValue));
                if (((Integer) range4.getUpper()).intValue() == 30) {
                    if (range2 != null) {
                        // Because the test is greater-or-equal, ties keep the range seen first.
                        if (((Integer) range4.getLower()).intValue() >= ((Integer) range2.getLower()).intValue()) {
                            continue;
                        }
                    }
                    range2 = range4;
                }
            }
        }
        this.fpsRange = range2;
    }
}
