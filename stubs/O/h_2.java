package O;

import android.content.Context;
import android.os.DeadObjectException;

import api.ApiAvailabilityHolder;
import remote.Language;
import remote.RequestHolder;
import remote.WriteOperation;

/**
 * Stands in for Play services' ModuleInstallClient (i is its Api). b runs a call the way Play
 * services' client does, as a WriteOperation, here on a connection to the stand-in service in
 * this process; its holder is a c0.g, so the call's task is the c0.l_2 the callers wait on.
 */
public final class h_2 {
    public static final A.f_2 i = new A.f_2("ModuleInstall.API");

    public final Context context;
    public final A.f_2 api;
    public final I.a_2 options;
    public final ApiAvailabilityHolder settings;

    public h_2(Context context, A.f_2 api, I.a_2 options, ApiAvailabilityHolder settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public c0.l_2 b(int method, RequestHolder call) {
        c0.g holder = new c0.g();
        WriteOperation operation = new WriteOperation(method, call, holder, settings.factory);
        try {
            operation.executeRun(new Language(this));
        } catch (DeadObjectException e) {
            holder.setException(e);
        }
        return holder.a;
    }
}
