/*
 * Sends a passwordless sign-in email. sendSignInLink rebuilds the caller's ActionCodeSettings so
 * the continue URL carries a fresh session id, an optional anonymous user id, the same-device flag
 * and an optional provider id, then asks Firebase Auth to send the link. When the send task
 * completes, the email, session id and anonymous id are saved through EmailLinkPersistence and a
 * result is published with setResult.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.ActionCodeSettings;

/**
 * View model for sending a passwordless link that can be used to sign in.
 */
public class ActionCodeEmailSender extends AuthViewModel<String> {

  public ActionCodeEmailSender(Application application) {
    super(application);
  }

  /**
   * Only the URL, the Android package settings and the iOS bundle id are taken from buildFrom, and
   * handleCodeInApp is always forced to true.
   */
  private ActionCodeSettings buildActionCodeSettings(
    @NonNull ActionCodeSettings buildFrom,
    @NonNull String sessionId,
    @NonNull String anonymousUserId,
    @Nullable com.firebase.ui.auth.e helper,
    boolean forceSameDevice) {
    String url = buildFrom.getUrl();
    ContinueUrlBuilder state = new ContinueUrlBuilder(url);
    state.appendSessionId(sessionId);
    state.appendAnonymousUserId(anonymousUserId);
    state.appendForceSameDeviceBit(forceSameDevice);
    if (helper != null) {
      state.appendProviderId(helper.o());
    }

    return ActionCodeSettings.newBuilder()
      .setUrl(state.build())
      .setHandleCodeInApp(true)
      .setAndroidPackageName(
        buildFrom.getAndroidPackageName(),
        buildFrom.getAndroidInstallApp(),
        buildFrom.getAndroidMinimumVersion())
      .setIOSBundleId(buildFrom.getIOSBundle())
      .build();
  }

  public void sendSignInLink(
          @NonNull final String email,
          @NonNull final ActionCodeSettings actionCodeSettings,
          @Nullable final com.firebase.ui.auth.e helper,
          boolean forceSameDevice) {
    // With no auth instance the call returns without publishing any result.
    if (getAuth() == null) {
      return;
    }
    setResult(com.firebase.ui.auth.data.model.d.b());

    String anonymousUserId = null;
    // The anonymous user id is appended only when canUpgradeAnonymous allows it; otherwise null is
    // passed through.
    if (AuthOperationManager.getInstance().canUpgradeAnonymous(getAuth(), getArguments())) {
      anonymousUserId = getAuth().getCurrentUser().getUid();
    }

    final String sessionId = SessionIds.generate(10);
    // Final copies let the anonymous completion callback capture these values.
    final String finalAnonymousUserId = anonymousUserId;
    final String finalSessionId = sessionId;
    ActionCodeSettings actionCodeSettingsWithSessionId =
            buildActionCodeSettings(actionCodeSettings, sessionId, anonymousUserId, helper, forceSameDevice);
    getAuth()
      .sendSignInLinkToEmail(email, actionCodeSettingsWithSessionId)
      .d(new com.google.android.gms.tasks.e<Void>() {
        @Override
        public void onComplete(@NonNull com.google.android.gms.tasks.j<Void> task) {
          // Persistence happens only on the u() branch, before the result carrying the email is
          // set.
          if (task.u()) {
            EmailLinkPersistence.getInstance()
              .saveEmail(getApplication(), email, finalSessionId, finalAnonymousUserId);
            setResult(com.firebase.ui.auth.data.model.d.c(email));
          } else {
            setResult(com.firebase.ui.auth.data.model.d.a(task.p()));
          }
        }
      });
  }
}
