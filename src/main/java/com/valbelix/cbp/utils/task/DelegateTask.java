/*
 * Runs a LifecycleCallbacks delegate through an AsyncTask: onStart runs on the UI thread before
 * the task, onDestroy on a background thread, and onStop after completion. Cancelling the task
 * makes AsyncTask call onCancelled instead of onPostExecute, so onStop is then skipped.
 */
package com.valbelix.cbp.utils.task;

import android.os.AsyncTask;

import app.cardpayment.LifecycleCallbacks;

public class DelegateTask extends AsyncTask<Void, String, Void> {

    public LifecycleCallbacks delegate;

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        delegate.onStop();
    }

    /**
     * Returns the AsyncTask.Status ordinal: PENDING is 0, RUNNING is 1 and FINISHED is 2.
     */
    public int getStatusCode() {
        return super.getStatus().ordinal();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        delegate.onStart();
    }

    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public Void doInBackground(Void... voids) {
        delegate.onDestroy();
        return null;
    }

    /**
     * Sets the delegate before execute, because the callbacks use it. A second start on the same
     * instance throws, since an AsyncTask executes only once.
     */
    public void start(LifecycleCallbacks delegate) {
        this.delegate = delegate;
        execute((Void) null);
    }

    public void stop() {
        cancel(true);
    }
}
