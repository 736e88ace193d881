/*
 * Wraps a FragmentManager as a FragmentHost and exposes it as a public property.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class FragmentManagerHolder(val fragmentManager: FragmentManager) : FragmentHost
