package br.com.selvoro.revistas.widget;

import android.view.View;
import android.view.ViewGroup;

import br.com.selvoro.revistas.IdResources;

import java.util.List;

/**
 * Shows, in the title_bar layout, only the buttons a screen asks for.
 */
public class TitleBarButtons
{
	private static final int[]	BUTTONS	= { IdResources.refreshButton, IdResources.channelsButton, IdResources.searchButton,
			IdResources.shareButton, IdResources.favoriteButton, IdResources.textSizeButton };

	private final ViewGroup		titleBar;

	public TitleBarButtons(ViewGroup titleBar)
	{
		this.titleBar = titleBar;
	}

	/**
	 * @param buttons ids of the buttons to show; null shows none.
	 */
	public void setButtons(List<Integer> buttons)
	{
		for (int id : BUTTONS)
			titleBar.findViewById(id).setVisibility(buttons != null && buttons.contains(id) ? View.VISIBLE : View.GONE);
	}
}
