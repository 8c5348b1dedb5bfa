package unnamed;

/**
 * The signed-in driver's id, as the account service keeps it ("" before sign-in).
 */
public class UserIdProvider {

    public static String getUserId() {
        String userId = AppInstance.getInstance().userId;
        return userId == null ? "" : userId;
    }
}
