/*
 * Declares the executor contract as Xy4 specialized to ExecutorIntent, ExecutorState and
 * ExecutorLabel.
 */
package uz.myid.android.sdk

interface ExecutorContract : Xy4<ExecutorIntent, ExecutorState, ExecutorLabel>
