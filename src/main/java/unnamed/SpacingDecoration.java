/*
 * Even spacing, in dp, between the cells of a grid with the given number of columns.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacingDp;

    public SpacingDecoration(int spanCount, int spacingDp) {
        this.spanCount = spanCount;
        this.spacingDp = spacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounds dp to whole pixels: 8 dp at density 1.5 gives 12 px.
        int spacing = Math.round(spacingDp * view.getResources().getDisplayMetrics().density);
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = lp.getSpanIndex();
        // The insets share the spacing so each cell gives up the same width: with 3 columns and 12
        // px, columns 0, 1 and 2 get left 0, 4, 8 and right 8, 4, 0, so each inner gap is 12 px;
        // multiplying before dividing keeps the integer steps even.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + lp.getSpanSize()) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
