/*
 * Client builder that the Play services API framework calls to create a sign-in client and to
 * report implied scopes. Both methods treat the API options as GoogleSignInOptions.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

final class SignInApiBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, @Nullable Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Options of any other type fail here with ClassCastException, while null passes through
        // to the client constructor.
        GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
        return new com.google.android.gms.auth.api.signin.internal.i(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(@Nullable Object apiOptions) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) apiOptions;
        // Without options there are no implied scopes, so an empty immutable list is returned;
        // otherwise the list comes from the options object.
        if (googleSignInOptions == null) {
            return Collections.emptyList();
        }
        return googleSignInOptions.U0();
    }
}
