/*
 * The flow container whose rows or columns ChainRun builds: its padding, gaps, chain styles and
 * biases (the first and last runs may have their own; -1 means unset), cross-axis alignments, and
 * the widgets it displays. It measures a widget for a run: a MATCH_CONSTRAINT axis that spreads
 * counts as 0 until the run gives it space.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public final class FlowWidget {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int horizontalGap;
    public int verticalGap;
    public int horizontalStyle = -1;
    public int verticalStyle = -1;
    public int firstHorizontalStyle = -1;
    public int lastHorizontalStyle = -1;
    public int firstVerticalStyle = -1;
    public int lastVerticalStyle = -1;
    public float horizontalBias = 0.5f;
    public float firstHorizontalBias = 0.5f;
    public float lastHorizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public float firstVerticalBias = 0.5f;
    public float lastVerticalBias = 0.5f;
    /** Cross-axis alignment: 0 start (top or left), 1 end, 2 centre, 3 baseline (rows only). */
    public int horizontalAlign = 2;
    public int verticalAlign = 2;
    public LayoutWidget[] displayedWidgets;
    public int displayedWidgetsCount;

    /** max is the measure mode of the run; a spreading MATCH_CONSTRAINT width gives 0. */
    public int getWidgetWidth(LayoutWidget widget, int max) {
        if (widget.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                && widget.matchConstraintDefaultWidth == 0) {
            return 0;
        }
        return widget.getWidth();
    }

    public int getWidgetHeight(LayoutWidget widget, int max) {
        if (widget.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                && widget.matchConstraintDefaultHeight == 0) {
            return 0;
        }
        return widget.getHeight();
    }

    /** Gives the widget the sizes it is measured at; the callers pass FIXED for the axis they set. */
    public void measureWidget(LayoutWidget widget, ConstraintWidget.DimensionBehaviour horizontal, int width,
                              ConstraintWidget.DimensionBehaviour vertical, int height) {
        widget.width = width;
        widget.height = height;
    }
}
