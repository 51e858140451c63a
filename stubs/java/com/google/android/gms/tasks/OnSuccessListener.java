// Stand-in for Google Play services tasks (Play services does not run on this host).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
