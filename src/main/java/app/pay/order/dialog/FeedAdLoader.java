/*
 * Builds a full-screen dialog with no title, dim or background from a layout resource looked up by
 * name, then sizes and places its content area, top image and close icon differently for landscape
 * and portrait screens. The constructor runs initView, which finds each child view by resource
 * name and wires click handlers that forward to listeners stored by the three setters. The first
 * and second buttons are visible only while a listener is set for them. Everything in initView
 * depends on that layout resource being found; if it is not, every view field stays null.
 */
package app.pay.order.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.crypto.strings.codec.StringDecoder;
import app.common.crypto.strings.codec.TextDecoder;
import app.pay.internal.support.util.BytesHelper;
import sdk.game.core.common.support.DisplayUtil;
import sdk.game.core.common.util.Logger2;

public class FeedAdLoader extends Dialog {
	public LinearLayout rootView;
	public LinearLayout layoutContent;
	public LinearLayout bodyLayout;
	public ImageView closeImage;
	public View firstButton;
	public View secondButton;
	public ImageView image;
	public int headerId;
	public int bodyId;
	public View.OnClickListener firstListener = null;
	public View.OnClickListener secondListener = null;
	public View.OnClickListener closeListener = null;
	/**
	 * Only 0 and 1 are acted on: 0 places bodyLayout below the header, 1 places the header below
	 * bodyLayout, and any other value keeps the placement from the layout file.
	 */
	public int layoutOrder;

	public FeedAdLoader(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * A null listener sets the button to GONE, so it takes no space at all; secondButton is
	 * dereferenced directly, so this needs initView to have found the layout.
	 */
	public void setSecondListener(View.OnClickListener listener) {
		int visable = listener == null ? View.GONE : View.VISIBLE;
		secondButton.setVisibility(visable);
		this.secondListener = listener;
	}

	public void setFirstListener(View.OnClickListener listener) {
		int visable = listener == null ? View.GONE : View.VISIBLE;
		firstButton.setVisibility(visable);
		this.firstListener = listener;
	}

	/**
	 * Only stores the listener; the close icon stays visible whether or not one is set.
	 */
	public void setCloseListener(View.OnClickListener listener) {
		this.closeListener = listener;
	}

	public void initView(Context context) {
		RelativeLayout layout = null;
		// getIdentifier returns 0 when no resource has that name in the app's package, and the
		// whole view setup below is then skipped.
		int adLayout = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 34), TextDecoder.decode(new byte[]{}, 154), context.getPackageName());
		// selects how the header and body layouts are stacked (0 or 1)
		layoutOrder = BytesHelper.getInt(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 188), 0);
		if (adLayout != 0) {
			layout = (RelativeLayout) LayoutInflater.from(context).inflate(adLayout, null);
			int idBody = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 161), context.getPackageName());
			int idImage = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 29), context.getPackageName());

			// rootView is found by idBody, a different id from bodyId used for bodyLayout; the
			// image and close icon are later positioned relative to this view.
			rootView = (LinearLayout) layout.findViewById(idBody);
			image = (ImageView) layout.findViewById(idImage);

			firstButton = layout.findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 180), TextDecoder.decode(new byte[]{}, 177), context.getPackageName()));

			secondButton = layout.findViewById(context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 15), context.getPackageName()));

			closeImage = (ImageView) layout.findViewById(context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 82), context.getPackageName()));

			headerId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 254), getContext().getPackageName());
			bodyId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 191), TextDecoder.decode(new byte[]{}, 118), getContext().getPackageName());

			layoutContent = (LinearLayout) layout.findViewById(headerId);
			bodyLayout = (LinearLayout) layout.findViewById(bodyId);

			RelativeLayout.LayoutParams bodyLayoutParams = null;
			// Both branches build new params, so margins or rules the layout file gave the moved
			// view are replaced.
			if (layoutOrder == 0) {
				bodyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bodyLayoutParams.addRule(RelativeLayout.BELOW, headerId);
				bodyLayoutParams.topMargin = DisplayUtil.dp(context, 20);
				bodyLayout.setLayoutParams(bodyLayoutParams);
			} else if (layoutOrder == 1) {
				bodyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// In order 1 the BELOW rule is put on layoutContent, so the header follows
				// bodyLayout with the same top margin.
				bodyLayoutParams.addRule(RelativeLayout.BELOW, bodyId);
				bodyLayoutParams.topMargin = DisplayUtil.dp(context, 20);
				layoutContent.setLayoutParams(bodyLayoutParams);
			}

			// Closing fades the icon's alpha from 0 to 1 over 300 ms, calls closeListener if one
			// is set, and then dismisses the dialog whether or not a listener was set.
			closeImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300);
					animator.start();
					if (closeListener != null) {
						closeListener.onClick(v);
					}
					dismiss();
				}
			});
			// The listener field is read at click time, so a listener set after construction still
			// takes effect.
			firstButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (firstListener != null) {
						firstListener.onClick(v);
					}
				}
			});
			secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (secondListener != null) {
						secondListener.onClick(v);
					}
				}
			});

			// Width and height of the default display decide which of the two sizing branches
			// below runs.
			DisplayMetrics dm = new DisplayMetrics();
			getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screentHeight = dm.heightPixels;
			int h = DisplayUtil.dp(context, 60);
			int h1 = DisplayUtil.dp(context, 340);
			// Logs h1 together with the screen width and height.
			Logger2.debug(TextDecoder.decode(new byte[]{}, 144), TextDecoder.decode(new byte[]{}, 134) + h1 + StringDecoder.decode(new byte[]{}, 107) + screenWidth + StringDecoder.decode(new byte[]{}, 211) + screentHeight);

			// landscape: the body is limited by the screen height
			if (screenWidth > screentHeight) {
				// For example, with h = 120, h1 = 680 and a 1080-high screen, h1 stays 680 and
				// rootView becomes 560 wide and 560 minus dp(context, 10) tall; a screen only 600
				// high would cap h1 at 600.
				h1 = h1 > screentHeight ? screentHeight : h1;

				bodyLayoutParams = new RelativeLayout.LayoutParams(h1 - h, h1 - h - DisplayUtil.dp(context, 10));

				// The negative bottom margin of minus h offsets rootView within the centered
				// placement.
				bodyLayoutParams.bottomMargin = -1 * h;
				bodyLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				rootView.setLayoutParams(bodyLayoutParams);
				Logger2.debug(TextDecoder.decode(new byte[]{}, 163), TextDecoder.decode(new byte[]{}, 4) + h1);
				Logger2.debug(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 237) + h);
				int margin = DisplayUtil.dp(context, 70);
				// The image is h1 minus twice the 70 dp margin wide and h high; with h1 = 680 and
				// a margin of 140 that is 400 wide.
				RelativeLayout.LayoutParams buttonlayoutParams = new RelativeLayout.LayoutParams(h1 - margin * 2, h);
				buttonlayoutParams.bottomMargin = DisplayUtil.dp(context, -34);
				buttonlayoutParams.topMargin = DisplayUtil.dp(context, 10);
				buttonlayoutParams.addRule(RelativeLayout.ABOVE, idBody);
				buttonlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				image.setLayoutParams(buttonlayoutParams);
				// h is reused here for the square close icon, so from this point it no longer
				// holds the image height.
				h = DisplayUtil.dp(context, 40);
				buttonlayoutParams = new RelativeLayout.LayoutParams(h, h);
				buttonlayoutParams.addRule(RelativeLayout.RIGHT_OF, idImage);
				buttonlayoutParams.leftMargin = DisplayUtil.dp(context, 10);
				buttonlayoutParams.topMargin = DisplayUtil.dp(context, 18);
				closeImage.setLayoutParams(buttonlayoutParams);
			} else {
				// In portrait, rootView fills the width less side margins and is h1 tall, while
				// the close icon keeps its params from the layout file.
				int margin = DisplayUtil.dp(context, 30);
				bodyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h1);
				bodyLayoutParams.setMargins(margin, 0, margin, 0);
				bodyLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				rootView.setLayoutParams(bodyLayoutParams);
				margin = DisplayUtil.dp(context, 70);
				RelativeLayout.LayoutParams buttonlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
				buttonlayoutParams.setMargins(margin, 0, margin, 0);

				buttonlayoutParams.bottomMargin = DisplayUtil.dp(context, -22);
				buttonlayoutParams.addRule(RelativeLayout.ABOVE, idBody);
				buttonlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				image.setLayoutParams(buttonlayoutParams);
			}

			// Android requires window features to be requested before content is set, so this call
			// must stay ahead of setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			Window window = getWindow();
			if (window != null) {
				// Clearing the dim flag, using a transparent background and removing decor padding
				// leave only the inflated layout visible across the whole screen.
				window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				window.getDecorView().setPadding(0, 0, 0, 0);
				window.setBackgroundDrawable(new ColorDrawable(0x00000000));
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				window.setDimAmount(0.0f);
			}
		}

	}
}
