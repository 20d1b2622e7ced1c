/*
 * Holds the relative endpoint strings as compile-time constants grouped by feature; nothing here
 * builds or sends a request. A caller picks a constant, fills its placeholders in order with
 * String.format, and passes the result to ApiClient.call along with the HTTP method, as
 * ArImagesService and BeersEndpoint do. The placeholders are typed: %d needs an integer argument
 * and throws IllegalFormatConversionException for a string, while %s accepts any value and writes
 * a null as the text "null". None of the constants starts with a slash.
 */
package unnamed

/**
 * Every REST path the feature APIs call, relative to [ApiClient.baseUrl]; one per call. `%s`/`%d`
 * are filled with String.format; query parameters that the callers add (page, limit, sort, a GET
 * Bundle's values) are appended to these.
 */
object ApiPaths {
    // App config, session, account
    const val APP_STATUS = "app/status"
    const val USERS_ME = "users/me"
    const val USERS_ME_INVITE = "users/me/invite"
    const val USERS_ME_INVITER = "users/me/inviter"
    const val PLANS = "plans"
    const val AUTH_CHECK_EMAIL = "auth/check-email"
    const val AUTH_SOCIAL_LOGIN = "auth/social-login"
    const val USERS_ME_PASSWORD = "users/me/password"
    const val USERS_ME_SOCIALS = "users/me/socials"
    const val USERS_ME_SOCIAL_ACCOUNTS = "users/me/social-accounts"
    const val AUTH_LOGOUT = "auth/logout"
    const val STORES_RESET_CREATE = "stores/reset-create"
    const val AUTH_LOGIN = "auth/login"
    const val AUTH_FORGOT_PASSWORD = "auth/forgot-password"
    const val USERS = "users"
    const val USERS_ME_AVATAR = "users/me/avatar"
    const val USERS_INVITER = "users/inviter"
    const val SUPPORT_MESSAGES = "support/messages"

    // Users and social graph
    const val USER_BY_ID = "users/%s"
    /**
     * Unlike most paths, this one already opens a query string, so the username becomes a query
     * value, where a raw & or space would change the query itself.
     */
    const val USER_BY_USERNAME = "users?username=%s"
    const val USER_FOLLOW = "users/follow"
    /**
     * Two placeholders are filled in fixed order: for example, the id "42" and type 1 give
     * users/42/follows?type=1.
     */
    const val USER_FOLLOWS = "users/%s/follows?type=%d"
    const val USER_PRODUCTS = "users/%s/products?limit=%d"
    const val USERS_SEARCH = "users/search?q=%s"

    // Shop, catalogue, search
    const val BRANDS_RECOMMENDED = "brands/recommended"
    /**
     * seed=%d takes an integer, like the randomNumber that BeersEndpoint passes for ITEMS_NEW; a
     * value of 7 gives brands?seed=7.
     */
    const val BRANDS_LIST = "brands?seed=%d"
    const val STORES_RECOMMENDED = "stores/recommended?seed=%d"
    const val CATEGORY_ITEMS = "categories/%s/items?seed=%d"
    const val ITEMS_NEW = "items/new?seed=%d"
    const val ITEMS_SEARCH = "items/search?q=%s"
    const val BRANDS_SEARCH = "brands/search?q=%s"
    const val STORES_SEARCH = "stores/search?q=%s"
    const val DISCOVERY_IMAGES = "discovery/images"
    const val CONFIG_FILTERS = "config/filters"
    const val CONFIG_FILTER_CRITERIA = "config/filter-criteria"
    /**
     * The store id comes first, then the page size: ("s1", 20) gives stores/s1/items?limit=20.
     */
    const val STORE_ITEMS = "stores/%s/items?limit=%d"
    const val STORE_ITEM = "stores/%s/items/%s"
    const val USERS_ME_FAVORITES = "users/me/favorites"
    const val HOME = "home"
    const val SEASON_CATEGORIES = "season-categories"

    // AR try-on
    const val AR_ITEMS_BY_CATEGORY = "ar/items?category=%s"
    /** Discovery and category, or store and item: the two use cases make the same call. */
    const val AR_ITEMS_BY_PAIR = "ar/items/%s/%s?pageNo=%d"
    /**
     * ArImagesService fills in discovery and then brand, both passed through ApiClient.encode, and
     * appends pageNo and randomBase to the formatted string.
     */
    const val AR_ITEMS_BY_DISCOVERY_BRAND = "ar/items?discovery=%s&brand=%s"

    // Cart, checkout, payment, addresses
    const val CART_ITEMS = "cart/items"
    const val CART_CALCULATE = "cart/calculate"
    const val CART_OPTIONS = "cart/options"
    const val USERS_ME_BLINGS = "users/me/blings"
    /**
     * The three %s values go in the order coupon, state, shipping method; an empty string leaves
     * that parameter present but blank, and a null is written as the word null.
     */
    const val CART_DETAILS = "cart/details?coupon=%s&state=%s&shipping_method=%s"
    const val USERS_ME_CARDS = "users/me/cards"
    const val USERS_ME_CARD = "users/me/cards/%s"
    const val ORDERS_CHECKOUT = "orders/checkout"
    const val USERS_ME_ADDRESSES = "users/me/addresses"
    const val USERS_ME_BILLING_ADDRESS = "users/me/billing-address"
    const val USERS_ME_ADDRESS = "users/me/addresses/%s"
    const val ZIP_CODE_INFO = "getZipCodeInfo"

    // Orders, returns, store sales
    const val ORDERS = "orders?page=%d"
    const val ORDER_DETAIL = "orders/detail"
    const val RETURNS_PAGE = "returns?page=%d"
    const val RETURN_DETAIL = "returns/detail"
    const val RETURNS = "returns"
    const val STORE_ORDER_PICKED_UP = "store/orders/%s/picked-up"
    const val STORE_SALES = "store/sales"
    const val STORE_SALES_REPORT = "store/sales-report"
    const val USERS_ME_POINTS = "users/me/points"
    const val USERS_ME_PAYOUTS = "users/me/payouts"

    // Gold box, seasons
    const val GOLDBOX_AUTO_PICK = "goldbox/auto-pick"
    const val GOLDBOX_STATUS = "goldbox/status"
    const val GOLDBOX_ORDER_CONFIRM = "goldbox/orders/confirm"
    const val GOLDBOX_LIMIT = "goldbox/limit"
    const val GOLDBOX_ITEMS = "goldbox/items"
    const val GOLDBOX_PICKS = "goldbox/picks"
    const val GOLDBOX_ORDER_CALCULATE = "goldbox/orders/calculate"
    const val GOLDBOX_CART = "goldbox/cart"
    const val GOLDBOX_ORDERS = "goldbox/orders"
    const val SEASON_RESET = "season/reset"
    const val STORE_BULK_ITEMS = "store/bulk-items"

    // Creator store
    const val STORES = "stores"
    const val STORES_ME = "stores/me"
    const val STORES_ME_ITEMS = "stores/me/items"
    const val STORES_ME_ITEMS_SEARCH = "stores/me/items?q=%s"
    const val STORES_ME_RESELECT = "stores/me/reselect"
    const val STORES_ME_ITEMS_ORDER = "stores/me/items/order"
    const val STORES_ME_ACTIVATE = "stores/me/activate"

    // Community
    const val POSTS = "posts?q=%s&sort=%s"
    const val USER_POSTS = "users/%s/posts?sort=%s"
    /**
     * POST and POST_DELETE are the same string, so only the HTTP method given to ApiClient.call
     * tells a fetch apart from a delete.
     */
    const val POST = "posts/%s"
    const val POST_COMMENTS = "posts/%s/comments"
    const val POST_COMMENT = "posts/comments"
    const val LIKES = "likes"
    const val POSTS_CREATE = "posts"
    const val POSTS_DRAFTS = "posts/drafts"
    const val POST_UPDATE = "posts/update"
    const val POST_REPORT = "posts/report"
    /**
     * The values go in the order type, then location; for example, ("photo", "home") gives
     * posts?type=photo&location=home.
     */
    const val POSTS_OF_TYPE = "posts?type=%s&location=%s"
    const val POST_DELETE = "posts/%s"
    const val COMMENT_VOTE = "comments/%s/vote"
    const val COMMENT_REPLIES = "comments/%s/replies"

    // Notifications
    const val NOTIFICATIONS = "notifications?offset=%d"
    const val NOTIFICATION_READ = "notifications/%s/read"
    const val NOTIFICATIONS_READ_ALL = "notifications/read-all"
    const val NOTIFIES = "notifies"
}
