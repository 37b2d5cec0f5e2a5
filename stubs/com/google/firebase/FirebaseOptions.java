// Stand-in for FirebaseOptions (com.google.firebase.FirebaseOptions), the app's options: `f` the
// storage bucket, the name of the local store (see com.google.firebase.storage.StreamDownloadTask).
package com.google.firebase;

public final class FirebaseOptions {
    public final String f = "local";
}
