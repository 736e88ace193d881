/*
 * Unrelated static helpers, exposed to Java through @JvmStatic, each a single expression over its
 * arguments.
 */
package uz.myid.android.sdk

import android.net.Uri
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbm
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzuc
import java.util.Collections
import java.util.HashMap

object Helpers2 {

    @JvmStatic
    fun isExpired(store: KeyedStore, l: Long)= l >= store.count()

    @JvmStatic
    fun combine(a: Int,b: Int,c: Int) = zzuc.zzz(a) + b + c

    /**
     * Produces str0 followed by the Uri's string form.
     */
    @JvmStatic
    fun concatWithUri(str0: String, uri: Uri) = StringBuilder(str0).append(uri).toString()

    @JvmStatic
    fun putAnnotation(annotation: zzbm, attributeDefaults: HashMap<Any, Any>, value: zzbm, type: HashMap<Any, Any>) {
        // Stores value in attributeDefaults, keyed by the annotation's type.
        attributeDefaults.put(annotation.annotationType(), value)
        Collections.unmodifiableMap(HashMap(type))
    }
}
