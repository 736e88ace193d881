/*
 * Store3 specialised to FormAction2, UserDataFormState and MicroloanNavigation2.
 */
package uz.myid.android.sdk

interface StateReducer9 : Store3<FormAction2, UserDataFormState, MicroloanNavigation2>
