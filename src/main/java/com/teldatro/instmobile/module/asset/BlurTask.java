/*
 * Defers the fragment's blur by about 100 ms: doInBackground only sleeps, and onPostExecute, which
 * AsyncTask runs on the main thread, hands off to applyBlur.
 */
package com.teldatro.instmobile.module.asset;

import android.os.AsyncTask;

/**
 * Waits briefly off the main thread, then calls the fragment's doBlur if it is still added.
 */
class BlurTask extends AsyncTask<Void, Void, Void> {
    final AssetFragment fragment;

    BlurTask(AssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sleepBriefly(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        applyBlur(aVoid);
    }

    protected Void sleepBriefly(Void... params) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; the task still finishes and the blur still
            // runs.
            e.printStackTrace();
        }
        return null;
    }

    protected void applyBlur(Void aVoid) {
        super.onPostExecute(aVoid);
        if (fragment.isAdded()) {
            fragment.doBlur();
        }
    }
}
