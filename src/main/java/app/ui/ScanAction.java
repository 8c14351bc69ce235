/*
 * Starts a photo scan through the privacy consent step when cloud scanning is available. Kind 0
 * leads to the image picker and any other kind leads to the camera, both through MainActions.
 * Without cloud availability a no_scans toast is shown and nothing starts.
 */
package app.ui;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanAction implements Function0 {
  public final int kind;
  public final boolean cloudAvailable;
  public final MainActivity host;

  public ScanAction(int kind, MainActivity mainActivity, boolean cloudAvailable) {
    this.kind = kind;
    this.cloudAvailable = cloudAvailable;
    this.host = mainActivity;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        if (cloudAvailable) {
          // MainActions kind 10 launches the image picker; it is handed to requestPrivacyConsent
          // instead of being run directly.
          host.requestPrivacyConsent(new MainActions(10, host));
        } else {
          ViewFactoryKt.showToast(host, AppContext.getString2("no_scans"));
        }
        return Unit.INSTANCE;
      default:
        if (cloudAvailable) {
          // MainActions kind 9 starts CameraActivity for a result, also going through
          // requestPrivacyConsent.
          host.requestPrivacyConsent(new MainActions(9, host));
        } else {
          ViewFactoryKt.showToast(host, AppContext.getString2("no_scans"));
        }
        return Unit.INSTANCE;
    }
  }
}
