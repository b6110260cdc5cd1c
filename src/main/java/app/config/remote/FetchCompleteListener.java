/*
 * Completion listener for the config activation task that notifies the fetcher's owning manager
 * once activation ends, without checking whether it succeeded.
 */
package app.config.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FetchCompleteListener implements OnCompleteListener {

    public final RemoteConfigFetcher fetcher;

    public FetchCompleteListener(RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onComplete(Task task) {
        fetcher.owner.notifyFetched();
    }
}
