/*
 * Keeps JSONObject values by string key in one process-wide ConcurrentHashMap.
 */
package uz.myid.android.sdk

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object JsonCache {
     val cache = ConcurrentHashMap<String, JSONObject>()
}
