package uz.myid.android.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_common.zzbc;

import java.util.Collections;
import java.util.HashMap;

/**
 * Static helper methods.
 */
public final class Helpers {

    /**
     * Puts the value into the map under the annotation's type and builds a new annotation with the given tag.
     *
     * @param annotation annotation whose type is the map key.
     * @param map map.
     * @param value value.
     * @param source map that is copied.
     * @param tag tag of the built annotation.
     * @return annotation.
     */
    public static zzbc buildAnnotation(
          zzbc annotation,
          HashMap map,
          zzbc value,
          HashMap source,
          int tag
    ) {
        // The key is the annotation's type, so a second value for the same type replaces the
        // first.
        map.put(annotation.annotationType(), value);
        // This copy is made and thrown away, so source is only read, never changed.
        Collections.unmodifiableMap(new HashMap<>(source));
        zzay builder = new zzay();
        builder.zza(tag);
        return builder.zzb();
    }

    /**
     * Append class name to string builder.
     *
     * @param clazz class.
     * @param stringBuilder string builder.
     * @param delimiter delimiter.
     * @return String.
     */
    public static String appendClassName(Class<?> clazz, StringBuilder stringBuilder,
            String delimiter) {
        // The builder is changed in place, and the result contains everything appended to it
        // before.
        stringBuilder.append(clazz.getName()).append(delimiter);
        return stringBuilder.toString();
    }

    /**
     * Returned string concatenation.
     *
     * @param a a.
     * @param b b.
     * @param c c.
     * @return concatenated string.
     */
    public static String concat3(String a, String b, String c){
        // String concatenation turns null arguments into the text "null".
        return a + b + c;
    }

    /**
     * Map with a single entry.
     *
     * @param key key.
     * @param value value.
     * @return HashMap.
     */
    public static HashMap singletonMap(
          Class key,
          ProtobufConfig.ProtobufAnnotation value
    ) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Throws NullPointerException if the fragment manager holds no fragment with this id.
     */
    public static void setFragmentVisibility(FragmentManager fragmentManager, int id, boolean visible) {
        Fragment fragment = fragmentManager.D(id);
        fragmentManager.S(fragment.getId(), visible);
    }
}
