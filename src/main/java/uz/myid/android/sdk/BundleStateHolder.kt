/*
 * Specializes DialogUrlBuilder to Bundle values, passing the bundle and key straight through.
 */
package uz.myid.android.sdk

import android.os.Bundle

class BundleStateHolder(bundle: Bundle?, key: String) : DialogUrlBuilder<Bundle>(bundle, key)
