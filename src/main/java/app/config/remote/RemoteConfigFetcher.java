package app.config.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RemoteConfigFetcher implements OnCompleteListener<Void> {

    public final RemoteConfigManager owner;

    public RemoteConfigFetcher(RemoteConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // When the fetch failed nothing happens here, so the owner is not notified by this path.
        if(task.isSuccessful()) {
            //Task was successful, activate now
            Task<Boolean> activationTask = owner.config.activate();
            // If it is not complete yet, notification is deferred to FetchCompleteListener bound to
            // owner.activity; otherwise it happens right away.
            if(!activationTask.isComplete()) {
                activationTask.addOnCompleteListener(owner.activity, new FetchCompleteListener(this));
            } else {
                owner.notifyFetched();
            }
        }
    }
}
