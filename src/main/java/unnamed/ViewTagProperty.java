/*
 * A view's accessibility-heading flag (a Boolean) as a ViewTagIterator property. From
 * frameworkMinimumSdk on, the framework holds the flag; below it, setTagCompat keeps it as the tag
 * tagKey and reports a contentChangeType change. The last constructor argument told the
 * library's merged property classes apart; the heading is the only one here.
 */
package unnamed;

import android.view.View;

public final class ViewTagProperty extends ViewTagIterator {

    public ViewTagProperty(int tagKey, Class type, int contentChangeType, int frameworkMinimumSdk, int kind) {
        super(kind);
        this.index = tagKey;
        this.map = type;
        this.lastReturned = frameworkMinimumSdk;
        this.expectedModCount = contentChangeType;
    }

    @Override
    public Object getTagFromView(View view) {
        return view.isAccessibilityHeading();
    }

    @Override
    public void setTagOnView(View view, Object value) {
        view.setAccessibilityHeading((Boolean) value);
    }

    /** A missing flag counts as false, so only a change between true and false is written. */
    @Override
    public boolean shouldUpdateTag(Object tag, Object newTag) {
        return Boolean.TRUE.equals(tag) != Boolean.TRUE.equals(newTag);
    }
}
