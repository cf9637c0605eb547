package com.velvetec.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A one-shot background job: {@link #execute} runs {@link #doInBackground} on the SDK's background
 * thread and hands its result to {@link #onPostExecute} on the main thread.
 */
public abstract class BackgroundTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(Object result) {
    }

    public final void execute(final Object... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
