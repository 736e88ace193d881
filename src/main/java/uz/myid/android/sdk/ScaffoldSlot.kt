/*
 * Names five scaffold layout slots, from TopBar through BottomBar.
 */
package uz.myid.android.sdk

enum class ScaffoldSlot { TopBar, MainContent, Snackbar, Fab, BottomBar }
