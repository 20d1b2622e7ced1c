/*
 * Sends one save request for the held credential to the credentials service, with a callback tied
 * to this call. If the call fails, the failure Status itself serves as the result.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

final class SaveCredentialCall extends CredentialsApiCall {

    final Credential credential;

    SaveCredentialCall(CredentialsApiImpl api, com.google.android.gms.common.api.d d, Credential credential) {
        super(d);
        this.credential = credential;
    }

    @Override
    protected final void execute(Context context, CredentialsService service) throws RemoteException {
        service.save(new CredentialsCallback(this), new SaveRequest(credential));
    }

    @Override
    protected final com.google.android.gms.common.api.i createFailedResult(Status status) {
        return status;
    }
}
