/*
 * Stand-in for droid-fu's WebImageView (droid-fu is served by no registry): an ImageView that
 * loads its image from a URL on a background thread. setImageUrl(String) sets the URL, loadImage()
 * loads and shows it, isLoaded() tells whether an image is loaded.
 */
package com.github.droidfu.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class WebImageView extends ImageView {

	private String url;
	private boolean loaded;

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		this.url = url;
	}

	public void loadImage() {
		final String url = this.url;
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					post(new Runnable() {
						@Override
						public void run() {
							if (bitmap != null && url.equals(WebImageView.this.url)) {
								setImageBitmap(bitmap);
								loaded = true;
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public boolean isLoaded() {
		return loaded;
	}
}
