/*
 * Decodes the File passed in the "bannerExpanded" intent extra into a bitmap and shows it as the
 * activity's only view, handing clicks to BannerClickListener.
 */
package br.com.selvoro.revistas.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

public class BannerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		// The extra is required: without it bannerFile is null and getAbsolutePath throws.
		File bannerFile = (File) getIntent().getSerializableExtra("bannerExpanded");
		Bitmap expandedBitmap = BitmapFactory.decodeFile(bannerFile.getAbsolutePath());
		imageView.setImageBitmap(expandedBitmap);
		imageView.setOnClickListener(new BannerClickListener(BannerActivity.this));
		setContentView(imageView);
	}
}
