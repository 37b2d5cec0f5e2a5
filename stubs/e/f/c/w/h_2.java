// Stand-in for Storage's getBytes failure listener: fails the source.
package e.f.c.w;

import com.google.firebase.storage.StorageReference;

public class h_2 implements com.google.android.gms.tasks.OnFailureListener {
    private final com.google.android.gms.tasks.TaskCompletionSource<byte[]> source;

    public h_2(StorageReference ref, com.google.android.gms.tasks.TaskCompletionSource<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        source.trySetException(e);
    }
}
