package uz.myid.android.sdk

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Stores [args] as the fragment's arguments under their class name, where the screen reads them. */
fun <T : Fragment> T.withArgs(args: Parcelable): T = apply { arguments = bundleOf(args.javaClass.name to args) }

fun <T : Fragment> T.argument(args: Parcelable): T = withArgs(args)
