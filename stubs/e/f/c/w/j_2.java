// Stand-in for Storage's getBytes stream processor: reads the object, at most the given size.
// The source is completed by the task's listeners (i_2 on success, h_2 on failure).
package e.f.c.w;

import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class j_2 {
    private final StorageReference ref;
    private final long maxBytes;
    public byte[] d;

    public j_2(StorageReference ref, long maxBytes, com.google.android.gms.tasks.TaskCompletionSource<byte[]> source) {
        this.ref = ref;
        this.maxBytes = maxBytes;
    }

    public void a(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            if (out.size() + n > maxBytes) {
                throw new IOException(ref.c + " is larger than the maximum of " + maxBytes + " bytes");
            }
            out.write(buffer, 0, n);
        }
        d = out.toByteArray();
    }
}
