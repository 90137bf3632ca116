/*
 * Builds the first-use guide overlay inside the manager's container. It adds a full-screen tinted
 * mask that intercepts touches and, above it, the guide layout with a checkbox, close and confirm
 * buttons and an animated image. The guide view is inflated once and cached on the manager, while
 * a new mask and new listeners are made on each run. The listeners receive this creator and the
 * mask, and the confirm listener also gets the checkbox, so they can later remove the overlay and
 * read the user's choice.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import stringguard.core.runtime.decode.impl.StringDecoder;
import stringguard.core.runtime.decode.impl.StringDecoder2;

public class FloatWindowCreator implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatWindowCreator(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The guide layout is inflated only on the first run and reused on later runs.
        if (MiFloatManager.getGuideView(manager) == null) {
            MiFloatManager.setGuideView(manager, LayoutInflater.from(MiFloatManager.getContext(manager)).inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 43)), null));
        }
        // A reused guide view may still be attached from an earlier run, and Android throws if a
        // view that has a parent is added again, so it is detached first.
        FloatViewUtils.removeFromParent(MiFloatManager.getGuideView(manager));
        View maskView = new View(MiFloatManager.getContext(manager));
        maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 153)));
        maskView.setOnTouchListener(new GuideMaskTouchListener(this));
        MiFloatManager.getContainer(manager).addView(maskView);
        // The mask is added before the guide, so the guide is drawn on top and the mask blocks
        // touches to whatever lies beneath.
        MiFloatManager.getContainer(manager).addView(MiFloatManager.getGuideView(manager));

        int checkboxId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 118));
        CheckBox checkbox = (CheckBox) MiFloatManager.getGuideView(manager).findViewById(checkboxId);
        // The checkbox is cleared on every run, so a reused guide never shows a tick left from a
        // previous run.
        checkbox.setChecked(false);
        checkbox.setOnClickListener(new GuideCheckBoxClickListener(this));

        int closeId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 1));
        MiFloatManager.getGuideView(manager).findViewById(closeId).setOnClickListener(new GuideCloseClickListener(this, maskView));

        int confirmId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 76));
        MiFloatManager.getGuideView(manager).findViewById(confirmId).setOnClickListener(new GuideConfirmClickListener(this, maskView, checkbox));

        ImageView imageView = (ImageView) MiFloatManager.getGuideView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 46)));
        // The drawable resource must be an animation list. Otherwise the cast below throws
        // ClassCastException and the message cancelling after it is never reached.
        imageView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 25)));
        ((AnimationDrawable) imageView.getDrawable()).start();
        // While the guide is showing, pending handler messages with codes 1000 and 1012 are
        // dropped.
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }

}
