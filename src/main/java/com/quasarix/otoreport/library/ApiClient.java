package com.quasarix.otoreport.library;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs a task in the background and hands its result to a callback on the main thread
public class ApiClient {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Callback {
        void onComplete(Object result);
    }

    // The callback gets null when the task threw
    public void executeAsync(Callable<?> task, Callback callback) {
        executor.execute(() -> {
            Object result;
            try {
                result = task.call();
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            final Object taskResult = result;
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(taskResult));
        });
    }
}
