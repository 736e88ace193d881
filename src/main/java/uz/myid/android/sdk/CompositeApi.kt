/*
 * Joins ModifierProvider2 and BaseApi into one type that adds no members.
 */
package uz.myid.android.sdk

interface CompositeApi : ModifierProvider2, BaseApi
