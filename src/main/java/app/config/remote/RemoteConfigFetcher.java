package app.config.remote;

import a.b.a.C;

import b.b.b.b.g.c_2;
import b.b.b.b.g.h;
import b.b.c.j.d;

public class RemoteConfigFetcher implements c_2<Void> {

    public final RemoteConfigManager owner;

    public RemoteConfigFetcher(RemoteConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(h<Void> task) {
        // When d() is false nothing happens here, so the owner is not notified by this path.
        if(task.d()) {
            //Task was successful, activate now
            final d config = owner.config;
            final h<b.b.c.j.a.h> defaultsLoadTask =
                    config.c.b();
            final h<b.b.c.j.a.h> appDataLoadTask =
                    config.d.b();

            //Activate new values once both loads are done
            h activationTask = C.a(new h[]{defaultsLoadTask, appDataLoadTask}).b(config.b_4, new b.b.c.j.b_2(config, defaultsLoadTask, appDataLoadTask));
            // If c() is false, notification is deferred to FetchCompleteListener bound to
            // owner.activity; otherwise it happens right away.
            if(!activationTask.c()) {
                activationTask.a(owner.activity, new FetchCompleteListener(this));
            } else {
                owner.notifyFetched();
            }
        }
    }
}
