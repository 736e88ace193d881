package uz.myid.android.sdk

/**
 * The "viewport" box of a geocoding result's geometry; GoogleGeometry only keeps and prints it.
 */
class Viewport
