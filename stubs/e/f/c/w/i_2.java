// Stand-in for Storage's getBytes success listener: completes the source with the bytes read.
package e.f.c.w;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;

public class i_2 implements com.google.android.gms.tasks.OnSuccessListener<StreamDownloadTask> {
    private final com.google.android.gms.tasks.TaskCompletionSource<byte[]> source;

    public i_2(StorageReference ref, com.google.android.gms.tasks.TaskCompletionSource<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(StreamDownloadTask snapshot) {
        source.trySetResult(snapshot.p.d);
    }
}
