/*
 * Receives a failed update's exception and does nothing with it; the worker argument is not kept.
 */
package app.worker;

import com.lorlabex.ccchymns.workers.UpdateHymnWorker;

import com.google.android.gms.tasks.OnFailureListener;

public class UpdateFailureCallback implements OnFailureListener {
    public UpdateFailureCallback(UpdateHymnWorker worker) {
    }

    @Override 
    public void onFailure(Exception e) {

    }
}
