/*
 * Loads a service's icon from the drawable resource named by its logo key; a key with no such
 * drawable throws Resources.NotFoundException.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

fun Context.loadServiceIcon(logoKey: String): Drawable =
    getDrawable(resources.getIdentifier(logoKey, "drawable", packageName))!!
