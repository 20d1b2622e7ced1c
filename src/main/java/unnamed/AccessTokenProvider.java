package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the sign-in calls return it, with the token that signs its requests. Java,
 * so that Kotlin callers can use both accessToken and getAccessToken().
 */
public class AccessTokenProvider implements Serializable {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
