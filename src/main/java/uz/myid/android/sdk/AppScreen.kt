package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * A screen whose fragment the creator's map builds from the FragmentFactory; 3 is the shrunk
 * default-argument mask (the key and clearContainer keep their defaults).
 */
fun FragmentScreen.Companion.corridor(creator: FragmentScreenCreator, defaults: Int): FragmentScreen =
    FragmentScreen(fragmentCreator = { factory -> creator.map(factory) as Fragment })
