package mlkit;

import moduleinstall.ModuleAvailabilityResponse;
import tasks.SuccessContinuation;
import tasks.Task;

/** Stands in for the code scanner's continuation that starts the scan once its module is reported available. */
public final class ScanContinuation implements SuccessContinuation {
    public final CodeScanner scanner;

    public ScanContinuation(CodeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public Task then(Object result) {
        // result is the module service's answer.
        if (!((ModuleAvailabilityResponse) result).modulesAvailable) {
            Task failed = new Task();
            failed.setException(new MlKitException(14, "Waiting for the Barcode UI module to be downloaded."));
            return failed;
        }
        return scanner.scan();
    }
}
