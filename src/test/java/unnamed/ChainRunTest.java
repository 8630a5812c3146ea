/*
 * Unit tests of ChainRun, which lines up a flow's widgets in one row or column. It sums their
 * lengths with the flow's gaps, spreads space among match-constraint widgets, and links their
 * anchors into a chain. The run helper points the flow at its widgets and adds them in order
 * inside a 300x300 box.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.constraintlayout.solver.widgets.ConstraintWidget.DimensionBehaviour;

import org.junit.Test;

public class ChainRunTest {
    private final FlowWidget flow = new FlowWidget();
    private final LayoutWidget box = new LayoutWidget(300, 300);

    /** A run from start over these widgets, added as the flow adds them. */
    private ChainRun run(int orientation, WidgetAnchor start, LayoutWidget... widgets) {
        // The displayed widgets must be set before the run is built.
        flow.displayedWidgets = widgets;
        flow.displayedWidgetsCount = widgets.length;
        ChainRun run = new ChainRun(flow, orientation, start, box.top, box.right, box.bottom, 0);
        for (LayoutWidget w : widgets) run.addWidget(w);
        return run;
    }

    @Test
    public void rowSumsWidthsSplitsMatchConstraintSpaceAndChainsAroundTallest() {
        flow.horizontalGap = 10;
        LayoutWidget a = new LayoutWidget(100, 20), b = new LayoutWidget(0, 40), c = new LayoutWidget(30, 10);
        b.dimensionBehaviours[0] = DimensionBehaviour.MATCH_CONSTRAINT;
        ChainRun row = run(0, box.left, a, b, c);
        // Row length: 100 + 0 + 30 plus two gaps of 10 gives 150. The tallest widget, b at 40,
        // becomes firstWidget.
        assertEquals(150, row.getAdjustedLength());
        assertSame(b, row.firstWidget);

        row.applyMatchConstraints(60);
        // Giving b's match-constraint width 60 raises the length to 210.
        assertEquals(210, row.getAdjustedLength());

        row.applyChainConstraints(0, false, false);
        assertSame(box.left, a.left.target);
        assertSame(a.right, b.left.target);
        assertEquals(10, b.left.margin);
        // Neighbours point at each other with the gap as margin; the ends attach to the box, and
        // tops hang off the tallest widget.
        assertSame(b.left, a.right.target);
        assertSame(box.right, c.right.target);
        assertSame(box.top, b.top.target);
        assertSame(b.top, a.top.target);
    }

    @Test
    public void laterColumnKeepsFirstWidestHeadSkipsGoneGapsAndLinksBack() {
        flow.verticalGap = 5;
        flow.paddingBottom = 7;
        LayoutWidget before = new LayoutWidget(40, 40);
        LayoutWidget x = new LayoutWidget(50, 20), y = new LayoutWidget(50, 30), gone = new LayoutWidget(60, 10);
        gone.visibility = 8;
        // A gone widget has visibility 8.
        ChainRun column = run(1, before.right, x, y, gone);
        assertSame(x, column.firstWidget);
        assertEquals(50, column.getAdjustedLength());
        // x, the first of two widgets 50 wide, stays the head. The size is 20 + 5 + 30 = 55; the
        // gone widget adds neither its height nor a gap.
        assertEquals(55, column.getAdjustedSize());

        column.applyChainConstraints(1, false, false);
        assertSame(x.left, before.right.target);
        assertSame(x.bottom, y.top.target);
        assertEquals(5, y.top.margin);
        // The last visible widget, y, takes the flow's bottom padding, 7, as its gone margin.
        assertEquals(7, y.bottom.goneMargin);
        assertSame(x.left, y.left.target);
    }
}
