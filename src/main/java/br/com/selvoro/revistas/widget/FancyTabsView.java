package br.com.selvoro.revistas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import br.com.selvoro.revistas.DimenResources;

/**
 * The tab strip above the channel pages: marks the tab of the page in view and keeps it centred as
 * the pages scroll, and tells its TabClickListener which tab a touch ends on.
 */
public class FancyTabsView extends HorizontalScrollView
{
	private final LinearLayout	strip;
	private final int			tabWidth;
	private TabClickListener	tabClickListener;
	private float				downX;

	public FancyTabsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		strip = new LinearLayout(context);
		addView(strip);
		tabWidth = getResources().getDimensionPixelSize(DimenResources.tab_width);
		setHorizontalScrollBarEnabled(false);
	}

	public void setAdapter(TabsAdapter adapter)
	{
		strip.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++)
			strip.addView(adapter.getView(i, strip));
	}

	public void setChildOnClickListener(TabClickListener listener)
	{
		tabClickListener = listener;
	}

	/**
	 * @param pagesLeft the scroll of the pages below, each page as wide as this strip.
	 */
	public void setScroll(int pagesLeft)
	{
		float page = getWidth() == 0 ? 0 : (float) pagesLeft / getWidth();
		for (int i = 0; i < strip.getChildCount(); i++)
			strip.getChildAt(i).setSelected(i == Math.round(page));
		scrollTo((int) (page * tabWidth) - (getWidth() - tabWidth) / 2, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downX = event.getX();
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Gets only the touch's end (its listener takes the rest to move the pages): a touch that
	 * ends where it began is a tap on the tab there.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP && tabClickListener != null
				&& Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
		{
			float x = event.getX() + getScrollX();
			for (int i = 0; i < strip.getChildCount(); i++)
			{
				View tab = strip.getChildAt(i);
				if (x >= tab.getLeft() && x < tab.getRight())
					tabClickListener.onTabSelected(tab, i);
			}
		}
		return true;
	}
}
