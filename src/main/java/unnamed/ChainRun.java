/*
 * Gathers one row (orientation 0) or one column (orientation 1) of a flow container's widgets,
 * then joins them into a constraint chain. addWidget is called once per widget. It sums the
 * main-axis sizes and gaps and picks as head the widget with the largest cross-axis size.
 * applyMatchConstraints may then split free space among MATCH_CONSTRAINT widgets and rebuild those
 * totals. applyChainConstraints last reads the run's widgets back from the container's
 * displayedWidgets, starting at firstIndex and taking widgetCount entries, and connects them. The
 * constructor or reset supplies the four bounding anchors and the padding that every later step
 * uses.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.Flow;

public final class ChainRun {
    public final FlowWidget container;
    public int measureMode;
    public int orientation;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public WidgetAnchor leftAnchor;
    public WidgetAnchor rightAnchor;
    public WidgetAnchor topAnchor;
    public WidgetAnchor bottomAnchor;
    /**
     * Head of the run: the widget with the largest cross-axis measurement so far. It is the
     * alignment reference for the other widgets and stays null until the first addWidget.
     */
    public LayoutWidget firstWidget;
    /**
     * Cross-axis size of firstWidget. A later widget replaces the head only when it is strictly
     * larger, so on a tie the earliest widget stays head.
     */
    public int largestSize;
    /**
     * For a row this is the sum of widths plus one horizontalGap per non-gone widget; for a column
     * it is the head's width. totalHeight mirrors this with the axes swapped.
     */
    public int totalWidth;
    public int totalHeight;
    public int widgetCount;
    /**
     * Count of widgets whose main-axis behaviour is MATCH_CONSTRAINT. They add 0 to the main-axis
     * total and later share the space given to applyMatchConstraints.
     */
    public int matchConstraintCount;
    /**
     * Offset into container.displayedWidgets of this run's first widget. It is 0 after
     * construction and no method here changes it; every widget lookup adds it to the loop
     * position.
     */
    public int firstIndex;

    public ChainRun(FlowWidget layout, int orientation, WidgetAnchor startAnchor, WidgetAnchor startTop, WidgetAnchor endAnchor, WidgetAnchor endBottom, int measureMode) {
        this.container = layout;
        this.firstWidget = null;
        this.largestSize = 0;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.totalWidth = 0;
        this.totalHeight = 0;
        this.firstIndex = 0;
        this.widgetCount = 0;
        this.matchConstraintCount = 0;
        this.measureMode = 0;
        this.orientation = orientation;
        this.leftAnchor = startAnchor;
        this.topAnchor = startTop;
        this.rightAnchor = endAnchor;
        this.bottomAnchor = endBottom;
        // Padding starts as a copy of the container's padding, whereas reset takes padding as
        // explicit arguments.
        this.paddingLeft = layout.paddingLeft;
        this.paddingTop = layout.paddingTop;
        this.paddingRight = layout.paddingRight;
        this.paddingBottom = layout.paddingBottom;
        this.measureMode = measureMode;
    }

    /**
     * Reassigns orientation, anchors, padding and measure mode only. Accumulated totals, counts,
     * the head and firstIndex keep whatever values they already had.
     */
    public final void reset(int orientation, WidgetAnchor startAnchor, WidgetAnchor startTop, WidgetAnchor endAnchor, WidgetAnchor endBottom, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int measureMode) {
        this.orientation = orientation;
        this.leftAnchor = startAnchor;
        this.topAnchor = startTop;
        this.rightAnchor = endAnchor;
        this.bottomAnchor = endBottom;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.measureMode = measureMode;
    }

    /**
     * Adds one widget to the running totals and increments widgetCount. Later steps read widgets
     * back by position from displayedWidgets, not from the objects passed here.
     */
    public final void addWidget(LayoutWidget widget) {
        int sizeDim;
        if (this.orientation == ConstraintWidget.HORIZONTAL) {
            sizeDim = this.container.getWidgetWidth(widget, this.measureMode);
            ConstraintWidget.DimensionBehaviour behavior = widget.dimensionBehaviours[0];
            ConstraintWidget.DimensionBehaviour matchConstrained = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            if (behavior == matchConstrained) {
                // A MATCH_CONSTRAINT width counts as 0 for now; the widget gets its real width in
                // applyMatchConstraints.
                sizeDim = 0;
                this.matchConstraintCount++;
            }
            // a visibility of 8 (gone) adds no gap
            int margin = widget.visibility != ConstraintWidget.GONE ? this.container.horizontalGap : 0;
            // Example: visible widths 100 and 50 with horizontalGap 10 give totalWidth 170. The
            // trailing gap is removed later by getAdjustedLength.
            this.totalWidth += sizeDim + margin;
            int other = this.container.getWidgetHeight(widget, this.measureMode);
            // On the cross axis totalHeight is set to the head's height rather than summed, since
            // a row is as tall as its tallest widget.
            if (this.firstWidget == null || this.largestSize < other) {
                this.firstWidget = widget;
                this.largestSize = other;
                this.totalHeight = other;
            }
        } else {
            // In a column the roles swap: heights are summed with verticalGap, and the widest
            // widget becomes head.
            sizeDim = this.container.getWidgetWidth(widget, this.measureMode);
            int other = this.container.getWidgetHeight(widget, this.measureMode);
            if (widget.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                other = 0;
                this.matchConstraintCount++;
            }
            int margin = widget.visibility != ConstraintWidget.GONE ? this.container.verticalGap : 0;
            this.totalHeight += other + margin;
            if (this.firstWidget == null || this.largestSize < sizeDim) {
                this.firstWidget = widget;
                this.largestSize = sizeDim;
                this.totalWidth = sizeDim;
            }
        }
        this.widgetCount++;
    }

    /**
     * A chainIndex above 0 means this run follows another, so the head gets an extra gap and is
     * linked back to the widget that owns the start anchor. reverse walks a row from its last
     * widget, and for a column it mirrors the horizontal sides. isLastChain also pins the head's far
     * side and lets the last-run style apply.
     */
    public final void applyChainConstraints(int chainIndex, boolean reverse, boolean isLastChain) {
        int endIndex = this.widgetCount;
        // Anchors are reset for the whole run before any new connection is made, even when the
        // method then returns early below.
        for (int i = 0; i < endIndex && (i + this.firstIndex) < this.container.displayedWidgetsCount; i++) {
            LayoutWidget widget = this.container.displayedWidgets[i + this.firstIndex];
            if (widget != null) {
                widget.resetAnchors();
            }
        }
        if (endIndex == 0 || this.firstWidget == null) return;
        // snap lets the first run, when isLastChain is set, stretch non-head widgets to the
        // container's cross-axis anchors instead of to the head.
        boolean snap = isLastChain && chainIndex == 0;
        int first = -1;
        int last = -1;
        // first and last are loop positions of the first and last widgets with visibility 0,
        // counted in walking order (so reversed when reverse is set). Both stay -1 when no widget
        // is visible.
        for (int i = 0; i < endIndex; i++) {
            int k = reverse ? (endIndex - 1 - i) : i;
            if (k + this.firstIndex >= this.container.displayedWidgetsCount) break;
            if (this.container.displayedWidgets[k + this.firstIndex].visibility == ConstraintWidget.VISIBLE) {
                if (first == -1) first = i;
                last = i;
            }
        }
        // dirOffset is nonzero for a row. That branch builds a horizontal chain and aligns widgets
        // vertically; the else branch does the opposite for a column.
        int dirOffset = this.orientation == ConstraintWidget.HORIZONTAL ? 1 : 0;
        LayoutWidget head = this.firstWidget;
        if (dirOffset != 0) {
            head.verticalChainStyle = this.container.verticalStyle;
            WidgetAnchor headTop = head.top;
            WidgetAnchor headBottom = head.bottom;
            int topPad = this.paddingTop;
            // A run after the first sits one verticalGap below the start anchor.
            if (chainIndex > 0) topPad += this.container.verticalGap;
            headTop.connect(this.topAnchor, topPad);
            if (isLastChain) headBottom.connect(this.bottomAnchor, this.paddingBottom);
            // Links the owner of topAnchor back to this head, so consecutive rows form a vertical
            // chain connected in both directions.
            if (chainIndex > 0) this.topAnchor.owner.bottom.connect(headTop, 0);
            LayoutWidget reference = head;
            // When verticalAlign is 3 and the head has no baseline, the first widget in walking
            // order that has one becomes the baseline reference. If none has one, reference stays
            // the head.
            if (this.container.verticalAlign == Flow.VERTICAL_ALIGN_BASELINE && !head.hasBaseline) {
                for (int i = 0; i < endIndex; i++) {
                    int k = reverse ? (endIndex - 1 - i) : i;
                    if ((k + this.firstIndex) >= this.container.displayedWidgetsCount) break;
                    LayoutWidget candidate = this.container.displayedWidgets[k + this.firstIndex];
                    if (candidate.hasBaseline) { reference = candidate; break; }
                }
            }
            LayoutWidget prev = null;
            for (int i = 0; i < endIndex; i++) {
                int k = reverse ? (endIndex - 1 - i) : i;
                // This returns instead of breaking, which ends the method because nothing follows
                // the loop.
                if ((k + this.firstIndex) >= this.container.displayedWidgetsCount) return;
                LayoutWidget cur = this.container.displayedWidgets[k + this.firstIndex];
                // The first widget in walking order attaches to the start anchor, and the last one
                // attaches to the end anchor just below.
                if (i == 0) cur.connectAnchor(cur.left, this.leftAnchor, this.paddingLeft);
                // k == 0 is the run's first widget in display order whatever reverse is, so the
                // chain style and bias always go on it. Example: a run at firstIndex 0 with
                // firstHorizontalStyle set uses that style. A later run with isLastChain uses
                // lastHorizontalStyle when it is set. Otherwise the container's general style
                // applies.
                if (k == 0) {
                    int style = this.container.horizontalStyle;
                    float bias = this.container.horizontalBias;
                    if (this.firstIndex == 0 && this.container.firstHorizontalStyle != ConstraintWidget.UNKNOWN) {
                        style = this.container.firstHorizontalStyle;
                        bias = this.container.firstHorizontalBias;
                    } else if (isLastChain && this.container.lastHorizontalStyle != ConstraintWidget.UNKNOWN) {
                        style = this.container.lastHorizontalStyle;
                        bias = this.container.lastHorizontalBias;
                    }
                    cur.horizontalChainStyle = style;
                    cur.horizontalBiasPercent = bias;
                }
                if (i == endIndex - 1) cur.connectAnchor(cur.right, this.rightAnchor, this.paddingRight);
                if (prev != null) {
                    // Neighbours are linked both ways, the current left to the previous right with
                    // the gap and the previous right back to the current left, which forms the
                    // chain.
                    cur.left.connect(prev.right, this.container.horizontalGap);
                    // Only the first visible widget's left link and the last visible widget's
                    // right link get the padding as goneMargin. i == last + 1 means prev is that
                    // last visible widget.
                    if (i == first) {
                        int pad = this.paddingLeft;
                        WidgetAnchor r = cur.left;
                        if (r.isConnected()) r.goneMargin = pad;
                    }
                    prev.right.connect(cur.left, 0);
                    if (i == last + 1) {
                        int pad = this.paddingRight;
                        WidgetAnchor r = prev.right;
                        if (r.isConnected()) r.goneMargin = pad;
                    }
                }
                // Each non-head widget is aligned against the head on the cross axis. Value 3
                // links baselines to the reference when both widgets have one. Value 0 links tops
                // and value 1 links bottoms. Any other value binds both edges, to the container
                // anchors under snap or else to the head's edges.
                if (cur != head) {
                    int strategy = this.container.verticalAlign;
                    if (strategy == Flow.VERTICAL_ALIGN_BASELINE && reference.hasBaseline && cur != reference && cur.hasBaseline) {
                        cur.baseline.connect(reference.baseline, 0);
                    } else if (strategy == Flow.VERTICAL_ALIGN_TOP) {
                        cur.top.connect(headTop, 0);
                    } else if (strategy == Flow.VERTICAL_ALIGN_BOTTOM) {
                        cur.bottom.connect(headBottom, 0);
                    } else if (snap) {
                        cur.top.connect(this.topAnchor, this.paddingTop);
                        cur.bottom.connect(this.bottomAnchor, this.paddingBottom);
                    } else {
                        cur.top.connect(headTop, 0);
                        cur.bottom.connect(headBottom, 0);
                    }
                }
                prev = cur;
            }
        } else {
            head.horizontalChainStyle = this.container.horizontalStyle;
            WidgetAnchor headLeft = head.left;
            WidgetAnchor headRight = head.right;
            int leftPad = this.paddingLeft;
            if (chainIndex > 0) leftPad += this.container.horizontalGap;
            // In reverse the head is placed from the right anchor using the left-side offset
            // computed above, and the link to the previous column goes through the right anchor's
            // owner.
            if (reverse) {
                headRight.connect(this.rightAnchor, leftPad);
                if (isLastChain) headLeft.connect(this.leftAnchor, this.paddingRight);
                if (chainIndex > 0) this.rightAnchor.owner.left.connect(headRight, 0);
            } else {
                headLeft.connect(this.leftAnchor, leftPad);
                if (isLastChain) headRight.connect(this.rightAnchor, this.paddingRight);
                if (chainIndex > 0) this.leftAnchor.owner.right.connect(headLeft, 0);
            }
            LayoutWidget prev = null;
            // Columns are always walked in display order; reverse only swaps the horizontal sides.
            for (int i = 0; i < endIndex && (i + this.firstIndex) < this.container.displayedWidgetsCount; i++) {
                LayoutWidget cur = this.container.displayedWidgets[i + this.firstIndex];
                // The first widget attaches its top to the container and carries the vertical
                // chain style, chosen the same way as in the row branch.
                if (i == 0) {
                    cur.connectAnchor(cur.top, this.topAnchor, this.paddingTop);
                    int style = this.container.verticalStyle;
                    float bias = this.container.verticalBias;
                    if (this.firstIndex == 0 && this.container.firstVerticalStyle != ConstraintWidget.UNKNOWN) {
                        style = this.container.firstVerticalStyle;
                        bias = this.container.firstVerticalBias;
                    } else if (isLastChain && this.container.lastVerticalStyle != ConstraintWidget.UNKNOWN) {
                        style = this.container.lastVerticalStyle;
                        bias = this.container.lastVerticalBias;
                    }
                    cur.verticalChainStyle = style;
                    cur.verticalBiasPercent = bias;
                }
                if (i == endIndex - 1) cur.connectAnchor(cur.bottom, this.bottomAnchor, this.paddingBottom);
                if (prev != null) {
                    cur.top.connect(prev.bottom, this.container.verticalGap);
                    if (i == first) {
                        int pad = this.paddingTop;
                        WidgetAnchor t = cur.top;
                        if (t.isConnected()) t.goneMargin = pad;
                    }
                    prev.bottom.connect(cur.top, 0);
                    if (i == last + 1) {
                        int pad = this.paddingBottom;
                        WidgetAnchor b = prev.bottom;
                        if (b.isConnected()) b.goneMargin = pad;
                    }
                }
                if (cur != head) {
                    int strategy;
                    // In reverse, values 0 and 1 swap sides: 0 aligns right edges and 1 aligns
                    // left edges. Value 2 binds both edges to the head, and snap is honoured only
                    // when not reversed.
                    if (reverse) {
                        strategy = this.container.horizontalAlign;
                        if (strategy == Flow.HORIZONTAL_ALIGN_START) {
                            cur.right.connect(headRight, 0);
                        } else if (strategy == Flow.HORIZONTAL_ALIGN_END) {
                            cur.left.connect(headLeft, 0);
                        } else if (strategy == Flow.HORIZONTAL_ALIGN_CENTER) {
                            cur.left.connect(headLeft, 0);
                            cur.right.connect(headRight, 0);
                        }
                    } else {
                        strategy = this.container.horizontalAlign;
                        if (strategy == Flow.HORIZONTAL_ALIGN_START) {
                            cur.left.connect(headLeft, 0);
                        } else if (strategy == Flow.HORIZONTAL_ALIGN_END) {
                            cur.right.connect(headRight, 0);
                        } else if (strategy == Flow.HORIZONTAL_ALIGN_CENTER) {
                            if (snap) {
                                cur.left.connect(this.leftAnchor, this.paddingLeft);
                                cur.right.connect(this.rightAnchor, this.paddingRight);
                            } else {
                                cur.left.connect(headLeft, 0);
                                cur.right.connect(headRight, 0);
                            }
                        }
                    }
                }
                prev = cur;
            }
        }
    }

    /**
     * For a column this drops the trailing verticalGap added after the last widget. For a row,
     * totalHeight already holds the head's height and is returned unchanged.
     */
    public final int getAdjustedSize() {
        int total = this.totalHeight;
        return this.orientation == ConstraintWidget.VERTICAL ? total - this.container.verticalGap : total;
    }

    /**
     * The same applies to width: for a row one horizontalGap is dropped, so 170 with a gap of 10
     * becomes 160.
     */
    public final int getAdjustedLength() {
        int total = this.totalWidth;
        return this.orientation == ConstraintWidget.HORIZONTAL ? total - this.container.horizontalGap : total;
    }

    /**
     * Splits availableSpace evenly among MATCH_CONSTRAINT widgets by integer division, so 100
     * across 3 gives 33 each and leaves 1 unused. Only widgets whose matchConstraintDefault is 0
     * are remeasured as FIXED. All totals and the head are then recomputed from the new sizes.
     */
    public final void applyMatchConstraints(int availableSpace) {
        if (this.matchConstraintCount == 0) return;
        int end = this.widgetCount;
        int sizePerWidget = availableSpace / this.matchConstraintCount;
        for (int i = 0; i < end; i++) {
            if (this.firstIndex + i >= this.container.displayedWidgetsCount) break;
            LayoutWidget widget = this.container.displayedWidgets[this.firstIndex + i];
            if (widget == null) continue;
            ConstraintWidget.DimensionBehaviour widthBh = widget.dimensionBehaviours[0];
            ConstraintWidget.DimensionBehaviour heightBh = widget.dimensionBehaviours[1];
            if (this.orientation == ConstraintWidget.HORIZONTAL) {
                if (widthBh == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.matchConstraintDefaultWidth == ConstraintWidget.MATCH_CONSTRAINT_SPREAD) {
                    // The cross axis keeps its own behaviour and the widget's current height.
                    this.container.measureWidget(widget, ConstraintWidget.DimensionBehaviour.FIXED, sizePerWidget, heightBh, widget.getHeight());
                }
            } else if (heightBh == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.matchConstraintDefaultHeight == ConstraintWidget.MATCH_CONSTRAINT_SPREAD) {
                this.container.measureWidget(widget, widthBh, widget.getWidth(), ConstraintWidget.DimensionBehaviour.FIXED, sizePerWidget);
            }
        }
        // Totals are rebuilt from scratch because remeasured widgets now report new sizes.
        // widgetCount and matchConstraintCount are left as they were.
        this.totalWidth = 0;
        this.totalHeight = 0;
        this.firstWidget = null;
        this.largestSize = 0;
        end = this.widgetCount;
        for (int i = 0; i < end; i++) {
            if (this.firstIndex + i >= this.container.displayedWidgetsCount) break;
            LayoutWidget widget = this.container.displayedWidgets[this.firstIndex + i];
            if (this.orientation == ConstraintWidget.HORIZONTAL) {
                // A row now takes width from getWidth after measuring, rather than getWidgetWidth
                // as in addWidget, so remeasured widgets add their assigned width.
                int widgetW = widget.getWidth();
                int margin = (widget.visibility != ConstraintWidget.GONE) ? this.container.horizontalGap : 0;
                this.totalWidth += widgetW + margin;
                int hm = this.container.getWidgetHeight(widget, this.measureMode);
                if (this.firstWidget == null || this.largestSize < hm) {
                    this.firstWidget = widget;
                    this.largestSize = hm;
                    this.totalHeight = hm;
                }
            } else {
                int maxW = this.container.getWidgetWidth(widget, this.measureMode);
                int hm = this.container.getWidgetHeight(widget, this.measureMode);
                int margin = (widget.visibility != ConstraintWidget.GONE) ? this.container.verticalGap : 0;
                this.totalHeight += hm + margin;
                if (this.firstWidget == null || this.largestSize < maxW) {
                    this.firstWidget = widget;
                    this.largestSize = maxW;
                    this.totalWidth = maxW;
                }
            }
        }
    }
}
