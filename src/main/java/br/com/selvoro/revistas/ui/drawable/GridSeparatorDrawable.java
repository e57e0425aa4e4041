/*
 * Draws an edge drawable over the full bounds, plus one vertical divider between each pair of grid
 * columns. setBounds spreads the dividers evenly across the width, and a level change moves the
 * dividers' top edge.
 */
package br.com.selvoro.revistas.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import br.com.selvoro.revistas.DimenResources;

public class GridSeparatorDrawable extends Drawable {
    private final Drawable edgeDrawable;
    private final int spacing;
    private Drawable[] dividers;

    public GridSeparatorDrawable(Context context, int edgeDrawableId, int dividerDrawableId, int columnCount) {
        edgeDrawable = context.getResources().getDrawable(edgeDrawableId);

        // columnCount must be at least 1. One column gives no dividers.
        dividers = new Drawable[columnCount - 1];

        // Half the horizontal grid spacing minus the grid padding, truncated to int.
        spacing = (int) (context.getResources().getDimension(DimenResources.news_grid_horizontal_spacing) / 2 - context.getResources().getDimension(DimenResources.news_grid_padding));

        for (int i = 0; i < dividers.length; i++) {
            dividers[i] = context.getResources().getDrawable(dividerDrawableId);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        edgeDrawable.draw(canvas);
        for (Drawable divider : dividers) {
            divider.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    protected boolean onLevelChange(int i) {
        for (Drawable divider : dividers) {
            Rect rect = divider.getBounds();
            // The level value becomes each divider's top, so the dividers can start lower than the
            // edge drawable.
            divider.setBounds(rect.left, i, rect.right, rect.bottom);
        }

        return super.onLevelChange(i);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        edgeDrawable.setBounds(left, top, right, bottom);
        // Must run before the loop, because the loop reads getBounds().bottom.
        super.setBounds(left, top, right, bottom);

        // Example: with a width of 600, spacing of 10 and three columns, itemWidth = 620 / 3 =
        // 206. The dividers are then centered at 196 and 402.
        int itemWidth = (right - left + 2 * spacing) / (dividers.length + 1);
        for (int i = 0; i < dividers.length; i++) {
            int halfWidth = dividers[i].getIntrinsicWidth() / 2;
            int centerX = (i + 1) * itemWidth - spacing;
            // The top is kept from the last level change, while the bottom follows this drawable's
            // bottom.
            dividers[i].setBounds(centerX - halfWidth, dividers[i].getBounds().top, centerX + halfWidth, getBounds().bottom);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
