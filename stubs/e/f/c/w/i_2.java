// Stand-in for Storage's getBytes success listener: completes the source with the bytes read.
package e.f.c.w;

public class i_2 implements com.google.android.gms.tasks.OnSuccessListener<e0> {
    private final com.google.android.gms.tasks.TaskCompletionSource<byte[]> source;

    public i_2(k_2 ref, com.google.android.gms.tasks.TaskCompletionSource<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(e0 snapshot) {
        source.trySetResult(snapshot.p.d);
    }
}
