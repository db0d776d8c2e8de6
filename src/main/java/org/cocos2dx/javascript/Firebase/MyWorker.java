/*
 * A WorkManager worker that only logs the key/value map of its input data under tag MyWorker and
 * returns success, so WorkManager never retries it.
 */
package org.cocos2dx.javascript.Firebase;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Runs the work that MyFirebaseMessagingService schedules for a data payload.
 */
public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The messaging service test polls for this log line and checks the payload text in it.
        Log.d(TAG, "Performing scheduled job with payload: " + getInputData().getKeyValueMap());
        return Result.success();
    }
}
