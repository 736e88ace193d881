/*
 * Wraps a string-keyed attribute map, with EMPTY as one shared instance over an empty ArrayMap.
 * toString returns a fixed label instead of the attributes.
 */
package uz.myid.android.sdk;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.util.Map;

public class TagHolder {
    public static final TagHolder EMPTY;
    public final Map<String, Object> attributes;

    static {
        ArrayMap map = new ArrayMap();
        EMPTY = new TagHolder(map);
    }

    public TagHolder(@NonNull ArrayMap arrayMap) {
        this.attributes = arrayMap;
    }

    @Override
    @NonNull
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
