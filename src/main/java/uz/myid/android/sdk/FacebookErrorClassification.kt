/*
 * Groups error codes into other, login-recoverable and transient maps, each mapping a code to an
 * optional set of subcodes, and keeps one shared instance. parseCodes turns a JSON object's items
 * array into such a map, createDefault builds the built-in maps, and the synchronized instance
 * getter creates that default on first access and returns the cached one after.
 */
package uz.myid.android.sdk

import org.json.JSONArray
import org.json.JSONObject

class FacebookErrorClassification(
    otherCodes: HashMap<Int?, Set<Int?>?>?,
    loginRecoverableCodes: HashMap<Int?, Set<Int?>?>?,
    transientCodes: HashMap<Int?, Set<Int?>?>?,
    loginRecoverableRecoveryMessage: String?,
    clientRecoveryMessage: String?,
    key: String?,
) {
    val otherCodes: Map<Int?, Set<Int?>?>? = otherCodes
    val loginRecoverableCodes: Map<Int?, Set<Int?>?>? = loginRecoverableCodes
    val transientCodes: Map<Int?, Set<Int?>?>? = transientCodes

    companion object {
        @JvmField
        var cachedInstance: FacebookErrorClassification? = null

        /**
         * Example: items [{code:5, subcodes:[0,7]}, {code:3}] gives {5: {7}, 3: null}, since zero
         * subcodes are dropped and a code without subcodes maps to null.
         */
        fun parseCodes(jsonArray: JSONObject): HashMap<Int?, HashSet<Int?>?>? {
            var hashSet: HashSet<Int?>?
            val optJSONArray: JSONArray = jsonArray.optJSONArray("items")
            // An empty items array yields null rather than an empty map.
            if (optJSONArray.length() == 0) {
                return null
            }
            val hashMap: HashMap<Int?, HashSet<Int?>?> = HashMap()
            val length: Int = optJSONArray.length()
            for (i in 0..<length) {
                val optJSONObject: JSONObject? = optJSONArray.optJSONObject(i)
                if (optJSONObject != null) {
                    val optInt: Int = optJSONObject.optInt("code")
                    // optInt returns 0 for a missing or non-numeric code, so such entries are
                    // skipped.
                    if (optInt != 0) {
                        val optJSONArray2: JSONArray? = optJSONObject.optJSONArray("subcodes")
                        // An absent or empty subcodes array gives null, while an array of only
                        // zeros gives an empty set.
                        if (optJSONArray2 == null || optJSONArray2.length() <= 0) {
                            hashSet = null
                        } else {
                            hashSet = HashSet()
                            val length2: Int = optJSONArray2.length()
                            for (i2 in 0..<length2) {
                                val optInt2: Int = optJSONArray2.optInt(i2)
                                if (optInt2 != 0) {
                                    hashSet.add(optInt2)
                                }
                            }
                        }
                        // A repeated code replaces the earlier entry.
                        hashMap.put(optInt, hashSet)
                    }
                }
            }
            return hashMap
        }

        /**
         * Only the login-recoverable and transient maps are filled, each code mapped to null; the
         * other map and the three strings stay null.
         */
        fun createDefault(): FacebookErrorClassification {
            return FacebookErrorClassification(
                null,
                hashMapOf<Int?, Set<Int?>?>(
                    Pair(2, null),
                    Pair(4, null),
                    Pair(9, null),
                    Pair(17, null),
                    Pair(341, null)
                ),
                hashMapOf<Int?, Set<Int?>?>(
                    Pair(102, null),
                    Pair(190, null),
                    Pair(412, null)
                ),
                null,
                null,
                null
            )
        }

        /**
         * Synchronized, so concurrent first calls do not each build a default; a value already
         * placed in cachedInstance is returned as is.
         */
        @get:Synchronized
        val instance: FacebookErrorClassification
            get() {
                if (cachedInstance == null) {
                    cachedInstance = createDefault()
                }
                return cachedInstance!!
            }
    }
}
