/*
 * A widget laid out by constraints: its size, how each axis is sized (index 0 horizontal, 1
 * vertical), its five anchors and the chain style and bias it carries when it heads a chain. A
 * gone widget (visibility 8) reports a size of 0.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public final class LayoutWidget {
    public final ConstraintWidget.DimensionBehaviour[] dimensionBehaviours = {
            ConstraintWidget.DimensionBehaviour.FIXED, ConstraintWidget.DimensionBehaviour.FIXED};
    public int visibility;
    public boolean hasBaseline;
    public final WidgetAnchor left = new WidgetAnchor(this);
    public final WidgetAnchor top = new WidgetAnchor(this);
    public final WidgetAnchor right = new WidgetAnchor(this);
    public final WidgetAnchor bottom = new WidgetAnchor(this);
    public final WidgetAnchor baseline = new WidgetAnchor(this);
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public float horizontalBiasPercent = 0.5f;
    public float verticalBiasPercent = 0.5f;
    /** How a MATCH_CONSTRAINT axis is sized; 0 spreads it over the space it is given. */
    public int matchConstraintDefaultWidth;
    public int matchConstraintDefaultHeight;
    int width;
    int height;

    public LayoutWidget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resetAnchors() {
        left.reset();
        top.reset();
        right.reset();
        bottom.reset();
        baseline.reset();
    }

    public void connectAnchor(WidgetAnchor from, WidgetAnchor to, int margin) {
        from.connect(to, margin);
    }

    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }
}
