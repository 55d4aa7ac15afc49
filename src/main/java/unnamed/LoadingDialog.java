/*
 * Shows a full-screen loading overlay by adding a RootLayout holding a KyLoadingView straight to
 * the WindowManager. The constructor applies default look and text, and the setters change the
 * same loading view, which is reused by each show. show always calls dismiss first, so at most one
 * overlay from this object is attached. The Back key, and touches when outsideTouchable is set,
 * call dismiss from inside the overlay.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.client.osw.R;
import com.client.osw.util.loadingview.KyLoadingView;

public class LoadingDialog {
	private Context context;
	private KyLoadingView loadingView;
	/**
	 * ARGB value with a low alpha byte, so the screen beneath stays visible through a dark tint.
	 */
	private int backgroundColor = 0x55000000;
	private RootLayout rootLayout;
	private boolean outsideTouchable = true;
	private boolean cancelable = true;

	public LoadingDialog(Context context) {
		this.context = context;
		loadingView = new KyLoadingView(context);
		setSpacing(30);
		setPadding(50, 30, 50, 30);
		setCornerRadius(8);
		setIcon(R.drawable.loading04);
		// Overrides the field's default of true, so a new dialog ignores taps on the overlay until
		// setOutsideTouchable(true) is called.
		setOutsideTouchable(false);
		setCancelable(true);
		setText(this.context.getResources().getString(R.string.loading));
	}

	public void show() {
		// An overlay that is still shown is taken away first, so one dismiss() always clears it.
		dismiss();
		rootLayout = new RootLayout(context);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootParams);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.setBackgroundColor(backgroundColor);
		rootLayout.addView(loadingView);

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.format = PixelFormat.RGBA_8888;
		// A non-focusable window gets no key events, so when not cancelable the Back key never
		// reaches RootLayout and cannot close the overlay; flags start at 0, so plain assignment
		// is enough here.
		if(!cancelable){
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		windowManager.addView(rootLayout, layoutParams);
		loadingView.startLoading();
	}

	public void dismiss() {
		try {
			// The null check and the reset below make repeated dismiss calls do nothing; errors
			// from the window manager are printed and dropped.
			if (rootLayout != null) {
				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				// The loading view is detached so the next show can add it to a new RootLayout,
				// since an Android view can have only one parent.
				rootLayout.removeView(loadingView);
				windowManager.removeView(rootLayout);
				rootLayout = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setText(String text) {
		loadingView.setText(text);
	}

	public void setIcon(int resId) {
		loadingView.setIcon(resId);
	}

	public void setOutsideTouchable(boolean outsideTouchable) {
		this.outsideTouchable = outsideTouchable;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setCornerRadius(int cornerRadius) {
		loadingView.setCornerRadius(cornerRadius);
	}

	public void setSpacing(int spacing) {
		loadingView.setSpacing(spacing);
	}

	public void setPadding(int left, int top, int right, int bottom) {
		loadingView.setPaddingLeft(left);
		loadingView.setPaddingTop(top);
		loadingView.setPaddingRight(right);
		loadingView.setPaddingBottom(bottom);
	}

	class RootLayout extends LinearLayout {

		public RootLayout(Context context) {
			super(context);
		}

		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				LoadingDialog.this.dismiss();
			}
			return super.dispatchKeyEvent(event);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Touches anywhere on the full-screen overlay land here; only the finger-up event
			// closes it.
			if (outsideTouchable) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					LoadingDialog.this.dismiss();
				}
			}
			// Returning true consumes every touch, so views under the overlay get none while it is
			// shown.
			return true;
		}
	}
}
