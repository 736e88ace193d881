/*
 * Implements km0.c from the imported SDK package, adding no members.
 */
package uz.gallenex.retail.ui.main

import uz.myid.android.sdk.km0

class MainActivityCallback : km0.c
