// Stand-in for StorageReference (com.google.firebase.storage.StorageReference): `c` its gs:// Uri,
// `d` its storage.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {
    public final Uri c;
    public final FirebaseStorage d;

    public StorageReference(Uri uri, FirebaseStorage storage) {
        c = uri;
        d = storage;
    }
}
