/*
 * One row of the app_info table: an installed launchable app with the initials of its label, when
 * it was added, how often and when it was last launched, and whether it is a system app. icon is
 * left null when the row comes from the table; the list shows the app's own icon then.
 */
package unnamed

import android.graphics.drawable.Drawable

data class AppInfo(
    val pkg: String,
    val label: String,
    val pinyin: String,
    val icon: Drawable? = null,
    val installTime: Long = 0,
    val useCount: Int = 0,
    val lastUsedTime: Long = 0,
    val isSystem: Boolean = false
)
