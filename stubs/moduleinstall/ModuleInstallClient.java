package moduleinstall;

import android.content.Context;
import android.os.DeadObjectException;

import api.Api;
import api.ApiAvailabilityHolder;
import api.NoOptions;
import remote.ApiConnection;
import remote.RequestHolder;
import remote.WriteOperation;
import tasks.CallbackHolder;
import tasks.Task;

/**
 * Stands in for Play services' ModuleInstallClient. execute runs a call the way Play services'
 * client does, as a WriteOperation, here on a connection to the stand-in service in this process;
 * the call's task is the one the callers wait on.
 */
public final class ModuleInstallClient {
    public static final Api API = new Api("ModuleInstall.API");

    public final Context context;
    public final Api api;
    public final NoOptions options;
    public final ApiAvailabilityHolder settings;

    public ModuleInstallClient(Context context, Api api, NoOptions options, ApiAvailabilityHolder settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public Task execute(int method, RequestHolder call) {
        CallbackHolder holder = new CallbackHolder();
        WriteOperation operation = new WriteOperation(method, call, holder, settings.factory);
        try {
            operation.executeRun(new ApiConnection(this));
        } catch (DeadObjectException e) {
            holder.setException(e);
        }
        return holder.completion;
    }
}
