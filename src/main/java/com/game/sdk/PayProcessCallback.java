/*
 * Turns the result code of a payment into a message and status on the shared BannerAdView, then
 * hands that view to the manager's scheduler. Only a zero code also reports the order through the
 * manager. Code -102 with retryLogin set starts a login instead, and PayProcessCallback1 reads
 * this object's fields to relaunch the purchase.
 */
package com.game.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import app.core.util.text.codec.StringDecoder;
import app.core.util.text.codec.MessageDecoder;
import app.platform.pay.model.BannerAdView;
import sdk.game.core.common.util.Logger2;

public class PayProcessCallback implements OnPayProcessListener {
   public final BannerAdView adView;
   public final Activity activity;
   public final MiBuyInfo buyInfo;
   public final XiaomiSdkManager manager;
   /**
    * When true, code -102 triggers one login and retry. The retry is launched with false, so a
    * second -102 falls through to status 1.
    */
   public final boolean retryLogin;

   public PayProcessCallback(XiaomiSdkManager xiaomisdkmanager, BannerAdView bannerAdView, boolean flag, Activity activity, MiBuyInfo mibuyinfo) {
      this.manager = xiaomisdkmanager;
      this.adView = bannerAdView;
      this.retryLogin = flag;
      this.activity = activity;
      this.buyInfo = mibuyinfo;
   }

   @Override
   public void finishPayProcess(int resultCode) {
      Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 75) + resultCode);
      switch(resultCode) {
      // Both codes map to status 2.
      case -18004:
      case -12:
         this.adView.setMessage(StringDecoder.decode(new byte[]{}, 23));
         this.adView.setStatus(2);
         this.manager.scheduler(this.adView);
         return;
      case 0:
         this.adView.setMessage(MessageDecoder.decode(new byte[]{}, 66));
         this.adView.setStatus(0);
         this.manager.scheduler(this.adView);
         // Only the success path reports the order, passing true as the last argument.
         XiaomiSdkManager.reportOrderStatic(this.manager, this.adView.getOrderId(), MessageDecoder.decode(new byte[]{}, 193), true);
         return;
      default:
         this.adView.setMessage(MessageDecoder.decode(new byte[]{}, 132));
         this.adView.setStatus(1);
         this.manager.scheduler(this.adView);
         return;
      // This case sits after default, but switch matching ignores label order, so -102 still lands
      // here.
      case -102:
         // Log in first and retry the purchase from the login callback
         if (this.retryLogin) {
            XiaomiSdkManager.loginWithCallback(this.manager, this.activity, new PayProcessCallback1(this));
            return;
         }
         this.adView.setMessage(MessageDecoder.decode(new byte[]{}, 132));
         this.adView.setStatus(1);
         this.manager.scheduler(this.adView);
         return;
      }
   }
}
