/*
 * Stores the coin balance under one key in a private preferences file.
 */
package master;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The coin balance, kept in the app's SharedPreferences.
 */
public final class CoinsManager {
    private static final String PREFS = "coins";
    private static final String KEY = "coins";

    public static int getCoins(final Context context) {
        return prefs(context).getInt(KEY, 0);
    }

    public static void addCoins(final int coins, final Context context) {
        // Reads and then writes, so the new total is the old one plus coins, for example 25 + 25 =
        // 50; apply updates memory at once and saves to disk later.
        prefs(context).edit().putInt(KEY, getCoins(context) + coins).apply();
    }

    private static SharedPreferences prefs(final Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
