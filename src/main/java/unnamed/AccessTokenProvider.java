package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as the sign-in calls return it, with the token that signs its requests. Java,
 * so that Kotlin callers can use both accessToken and getAccessToken().
 *
 * The session keeps it in CardRepository; the save methods below change the user and, when it is
 * the session's user, store the change there so that it survives a restart.
 */
public class AccessTokenProvider implements Serializable, Signature2 {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName(value = "_id", alternate = {"id"})
    private String id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    /** The user's public name in store and community links. */
    @SerializedName("code")
    private String code;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("is_guest")
    private boolean guest;

    @SerializedName("is_hidden")
    private boolean hidden;

    @SerializedName("is_goldbox_enabled")
    private boolean goldboxEnabled;

    @SerializedName("can_select_store_items")
    private boolean canSelectStoreItems;

    @SerializedName("plan")
    private Plan plan;

    @SerializedName("selected_plan")
    private Plan selectedPlan;

    @SerializedName("profile")
    private Profile profile;

    @SerializedName("store")
    private Store store;

    @SerializedName("social_links")
    private SocialLinks socialLinks;

    @SerializedName("social_status")
    private SocialStatus socialStatus;

    @SerializedName("shipping_addresses")
    private List<AddressInfo> shippingAddresses = new ArrayList<>();

    @SerializedName("billing_address")
    private AddressInfo billingAddress;

    @SerializedName("cards")
    private List<CreditCard> cards = new ArrayList<>();

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** The signature's token is the access token. */
    public String getToken() {
        return accessToken;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    /** The ids that matchesCurrentAccount compares: the account id and the user id. */
    public String getPrimaryId() {
        return id;
    }

    public String getSecondaryId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isGoldboxEnabled() {
        return goldboxEnabled;
    }

    public boolean getCanSelectStoreItems() {
        return canSelectStoreItems;
    }

    public Plan getPlan() {
        return plan;
    }

    /** The plan picked on the plans screen; the current plan until one is picked. */
    public Plan getSelectedPlan() {
        return selectedPlan != null ? selectedPlan : plan;
    }

    public Profile getProfile() {
        return profile;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    /** The profile under the name the store flows copy it by. */
    public Profile getAccount() {
        return profile;
    }

    public void setAccount(Profile account) {
        this.profile = account;
    }

    /** Whether the user's store is already open to shoppers. */
    public boolean isStoreActive() {
        return store != null && store.isActive();
    }

    /** A user without a store is sent to the store guide after signing in. */
    public boolean needsStoreSetup() {
        return store == null;
    }

    public SocialLinks getSocialLinks() {
        return socialLinks;
    }

    public SocialStatus getSocialStatus() {
        return socialStatus;
    }

    public List<AddressInfo> getShippingAddresses() {
        return shippingAddresses;
    }

    /** The default shipping address, else the first one, else null. */
    public AddressInfo getDefaultAddress() {
        if (shippingAddresses == null || shippingAddresses.isEmpty()) return null;
        for (AddressInfo address : shippingAddresses) {
            if (address.isDefault()) return address;
        }
        return shippingAddresses.get(0);
    }

    public AddressInfo getShippingAddress() {
        return getDefaultAddress();
    }

    public void setShippingAddresses(List<AddressInfo> addresses) {
        shippingAddresses = addresses != null ? new ArrayList<>(addresses) : new ArrayList<>();
        stored();
    }

    public AddressInfo getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(AddressInfo address) {
        billingAddress = address;
        stored();
    }

    public List<CreditCard> getCards() {
        return cards;
    }

    /** The default card, else the first one, else null. */
    public CreditCard getCreditCard() {
        if (cards == null || cards.isEmpty()) return null;
        for (CreditCard card : cards) {
            if (card.isDefault()) return card;
        }
        return cards.get(0);
    }

    public CreditCard getCard() {
        return getCreditCard();
    }

    public void saveCards(List<CreditCard> cards) {
        this.cards = cards != null ? new ArrayList<>(cards) : new ArrayList<>();
        stored();
    }

    /**
     * Takes the social links from a connect response. SocialsResponse and Socials carry the links
     * in the social_links shape (google, apple, facebook); they are read through Gson.
     */
    public void save(SocialsResponse socials) {
        applySocials(socials);
    }

    public void saveSocials(Socials socials) {
        applySocials(socials);
    }

    private void applySocials(Object socials) {
        if (socials == null) return;
        Gson gson = new Gson();
        socialLinks = gson.fromJson(gson.toJson(socials), SocialLinks.class);
        stored();
    }

    /** Writes a change through to the session when this is its user. */
    private void stored() {
        if (CardRepository.INSTANCE.getCurrentUser() == this) {
            CardRepository.INSTANCE.save(this);
        }
    }
}
