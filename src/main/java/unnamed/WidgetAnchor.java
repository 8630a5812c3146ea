/*
 * One side (left, top, right, bottom or baseline) of a LayoutWidget. connect points it at another
 * widget's side with a margin; goneMargin is the margin used instead when that target is gone.
 */
package unnamed;

public final class WidgetAnchor {
    public final LayoutWidget owner;
    public WidgetAnchor target;
    public int margin;
    /** -1 while unset. */
    public int goneMargin = -1;

    public WidgetAnchor(LayoutWidget owner) {
        this.owner = owner;
    }

    public void connect(WidgetAnchor target, int margin) {
        this.target = target;
        this.margin = margin;
    }

    public boolean isConnected() {
        return target != null;
    }

    void reset() {
        target = null;
        margin = 0;
        goneMargin = -1;
    }
}
