package app.config.remote;

import b.b.b.b.g.c_2;
import b.b.b.b.g.h;

public class FetchCompleteListener implements c_2 {

    public final RemoteConfigFetcher fetcher;

    public FetchCompleteListener(RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void a(h task) {
        // The task result is not inspected; the owner is notified either way.
        fetcher.owner.notifyFetched();
    }
}
