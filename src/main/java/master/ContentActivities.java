/*
 * Chooses the activity for an item's type string. NewContent and Category share
 * ActivityContentNewCategory, and any other type gets null.
 */
package master;

import com.priledex.master.activity.ActivityContentNewCategory;

/**
 * Maps a content item's type to the activity that opens it.
 */
public final class ContentActivities {
    public static Class getActivityClass(final String type) {
        switch (type) {
            case "NewContent":
            case "Category":
                return ActivityContentNewCategory.class;
            default:
                return null;
        }
    }
}
