/*
 * Login callback for the -102 pay result that works only through the fields of the
 * PayProcessCallback it wraps. On error it sets status 1 on the order; on success it relaunches
 * the purchase with login retry turned off.
 */
package com.game.sdk;

import app.core.util.text.codec.StringDecoder;

public class PayProcessCallback1 implements XiaomiSdkManager.ResultCallback {
   public final PayProcessCallback outer;

   public PayProcessCallback1(PayProcessCallback payprocesscallback) {
      this.outer = payprocesscallback;
   }

   @Override
   public void onError(int code, String message) {
      this.outer.adView.setMessage(StringDecoder.decode(new byte[]{}, 46));
      this.outer.adView.setStatus(1);
      this.outer.manager.scheduler(this.outer.adView);
   }

   @Override
   public void onSuccess(String result) {
      // Logged in: start the purchase again without another login attempt
      XiaomiSdkManager.launchPay(this.outer.manager, this.outer.activity, this.outer.adView, this.outer.buyInfo, false);
   }
}
