package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator

/** Builds the fragment of a screen; what it is handed may be ignored. As Cicerone's [Creator], it builds the screen from the factory. */
fun interface FragmentScreenCreator : Creator<FragmentFactory, Fragment> {
    fun map(it: Any?): Any?

    override fun create(argument: FragmentFactory): Fragment = map(argument) as Fragment
}
