// Stand-in for the Tasks API's Task (com.google.android.gms.tasks.Task): a result or a failure
// that listeners are told of.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class Task<T> {
    // Listeners given an Activity run on the main thread, unless it is destroyed by then.
    public abstract Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener);

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public abstract Task<T> addOnFailureListener(Activity activity, OnFailureListener listener);

    public abstract Task<T> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener);

    public abstract Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener);

    // The result; throws while pending or when the task failed.
    public abstract T getResult();

    public abstract boolean isSuccessful();
}
