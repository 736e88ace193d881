/*
 * Declares one callback, onComplete, which receives a DepositWithdrawalFragment.
 */
package uz.myid.android.sdk;

public interface ResultListener3 {

    void onComplete(DepositWithdrawalFragment activity);
}
