// Stand-in for FirebaseStorage (com.google.firebase.storage.FirebaseStorage): `c` the bucket name.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    public final String c;

    private FirebaseStorage(String bucket) {
        c = bucket;
    }

    public static FirebaseStorage getInstanceImpl(FirebaseApp app, Uri bucketUri) {
        app.a();
        // Builds anew each call; the library caches instances.
        return new FirebaseStorage(bucketUri == null ? null : bucketUri.getAuthority());
    }
}
