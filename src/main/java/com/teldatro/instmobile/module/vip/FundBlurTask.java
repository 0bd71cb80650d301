package com.teldatro.instmobile.module.vip;

import android.os.AsyncTask;

/**
 * Waits 100 ms off the main thread, then calls doBlur in onPostExecute on the main thread if the
 * fragment is still added.
 */
class FundBlurTask extends AsyncTask<Void, Void, Void> {

    final FundFragment fragment;

    FundBlurTask(FundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (fragment.isAdded()) {
            fragment.doBlur();
        }
    }
}
