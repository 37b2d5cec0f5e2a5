package app.worker;

import com.lorlabex.ccchymns.workers.UpdateHymnWorker;

import e.f.a.a.j.e_2;

/**
 * Takes the worker but keeps no reference to it. Exceptions passed to b are dropped.
 */
public class UpdateFailureCallback implements e_2 {
    public UpdateFailureCallback(UpdateHymnWorker worker) {
    }

    @Override 
    public void b(Exception e) {

    }
}
