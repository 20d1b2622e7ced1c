package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's public page: name, pictures, counters and store. Written in Java because its Kotlin
 * callers use both getUsername() and the store property. The (id, accessToken) form is what the
 * web view asks for through getUserInfo; toString() gives the JSON. UserProfileFragment names it
 * UserInfo2 and CongratsUpdatePlanActivity GetUserInfoResp (see UserInfoAliases.kt).
 */
public class UserInfo implements Serializable {
    @SerializedName(value = "_id", alternate = {"id"})
    private String id;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("user_name")
    private String username;
    @SerializedName("user_profile")
    private UserProfile userProfile;
    @SerializedName("user_cover")
    private String userCover;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("store")
    private Store store;
    @SerializedName("is_new_creation")
    private boolean newCreation;
    @SerializedName("insider_count")
    private int insiderCount;
    @SerializedName("collections_count")
    private int collectionsCount;
    @SerializedName("followers_count")
    private int followersCount;
    @SerializedName("is_following")
    private boolean following;
    @SerializedName("plan")
    private Plan plan = new Plan();

    public UserInfo() {
    }

    public UserInfo(String id, String accessToken) {
        this.id = id;
        this.accessToken = accessToken;
    }

    public String getId() { return id; }
    public String getAccessToken() { return accessToken; }
    public String getUsername() { return username; }
    public UserProfile getUserProfile() { return userProfile; }
    public String getUserCover() { return userCover; }
    public String getAvatar() { return avatar; }
    public Store getStore() { return store; }
    public void setStore(Store store) { this.store = store; }
    public boolean isNewCreation() { return newCreation; }
    public int getInsiderCount() { return insiderCount; }
    public int getCollectionsCount() { return collectionsCount; }
    public int getFollowersCount() { return followersCount; }
    public boolean isFollowing() { return following; }
    public Plan getPlan() { return plan; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
