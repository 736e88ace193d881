package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import uz.gallenex.feature.transfers.main.arg.TransferMainArgument

/** Creates the fragment of screen [kind] with its argument, for a flow's router. */
class ScreenCreator(private val argument: Parcelable?, private val kind: Int) : Creator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = when (kind) {
        // The transfers flow's first screen (FragmentDepsHost).
        22 -> TransferMainFragment().apply {
            arguments = Bundle().apply { putParcelable(TransferMainArgument::class.java.name, argument) }
        }
        else -> throw IllegalArgumentException("No screen for kind $kind")
    }
}
