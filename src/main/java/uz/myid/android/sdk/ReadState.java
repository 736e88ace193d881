/*
 * Four read states: idle, error, reading and finished.
 */
package uz.myid.android.sdk;

public enum ReadState {
    IDLE,
    ERROR,
    READING,
    FINISHED;
}
