/*
 * Interface that fixes ActionRelay's type parameters to Input, Output and ResultType.
 */
package uz.myid.android.sdk

interface Mapper2 : ActionRelay<Input, Output, ResultType>
