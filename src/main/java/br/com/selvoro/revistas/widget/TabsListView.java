package br.com.selvoro.revistas.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.commonsware.cwac.b.f;

/**
 * The channel pages side by side, each as wide as this view, scrolled sideways.
 */
public class TabsListView extends HorizontalScrollView
{
	public final ViewGroup	container;
	private ScrollListener	scrollListener;

	public TabsListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		container = new LinearLayout(context);
		addView(container);
		setHorizontalScrollBarEnabled(false);
	}

	public void setAdapter(NewsListAdapter adapter, f imageFetcher)
	{
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++)
			container.addView(adapter.getView(i, container, imageFetcher),
					new LinearLayout.LayoutParams(getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void setOnScrollListener(ScrollListener listener)
	{
		scrollListener = listener;
	}

	/**
	 * The position already places the tab as alignMode says (0 or 1: its left edge at the left,
	 * 2: its right edge at the right), so the list only goes there.
	 */
	public void scrollToPosition(int position, int alignMode)
	{
		scrollTo(position, 0);
	}

	/**
	 * The pages move only when scrolled to; a page's view taking focus does not move them.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect)
	{
		return 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		for (int i = 0; i < container.getChildCount(); i++)
			container.getChildAt(i).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int left, int top, int previousLeft, int previousTop)
	{
		super.onScrollChanged(left, top, previousLeft, previousTop);
		if (scrollListener != null)
			scrollListener.onScrollChanged(left, previousLeft);
	}
}
