/*
 * Shows the about layout and sets up its title bar through TitleBarButtons, passing null rather
 * than a list of button IDs. It then records one page view under aboutSegment each time the
 * activity is created.
 */
package br.com.selvoro.revistas.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.analytics.AnalyticsTracker;
import br.com.selvoro.revistas.widget.TitleBarButtons;

public class AboutActivity extends Activity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResources.about);

    new TitleBarButtons((ViewGroup) findViewById(IdResources.titleBar)).setButtons(null);

    AnalyticsTracker.getTracker(this).trackPageView(AnalyticsTracker.aboutSegment);
  }
}
