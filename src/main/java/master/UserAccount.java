/*
 * Holds the user status that the ad classes check through AppConfig.userStatus.
 */
package master;

public final class UserAccount {
    /**
     * PREMIUM is bought outside the app; nothing here sets it.
     */
    public enum Status { FREE, PREMIUM }
}
