/*
 * Looks up the ad card for a request through AdManager and settles how its picture is obtained.
 * When the card lists image URLs, the first one is fetched asynchronously through ImageLoader. On
 * success the bitmap is stored on the card, and its pixel width and height are written into the
 * parameter map of the card's open record. A card that already holds a bitmap only has those sizes
 * copied, and a card with neither URLs nor a bitmap may cause a failure report on the request.
 */
package sdk.ads.core.display;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

import ad.sdk.view.manager.AdManager;
import ad.view.manager.model.AdRequest;
import ads.sdk.core.model.AdCardView;
import sdk.core.common.ads.base.ImageLoader;
import sdk.game.core.common.util.Logger2;
import sdk.base.base.core.core.StringDecoder;
import sdk.base.base.core.core.TextDecoder;

public class ActivityProvider {

    /**
     * Loads the first image of the record's card, or records the size of an
     * already loaded bitmap, and reports a failure when nothing can be shown.
     */
    public static void loadFirstImage(AdRequest record) {
        if(record!=null){
            AdCardView card= AdManager.getInstance().getCard(record);
            // A request with no card is reported through reportError, while the two other problem
            // paths below use reportFailure instead.
            if(card==null){
                record.reportError(StringDecoder.decode(new byte[]{}, 33),TextDecoder.decode(new byte[]{}, 224),"","");
            }else{
                // Only index 0 is loaded and any further URLs are ignored; an empty or null list
                // falls through to the check for an existing bitmap.
                if(card.getImageUrls()!=null&&card.getImageUrls().size()>0){
                    String url=card.getImageUrls().get(0);
                    // The context comes from a different class with the same simple name, hence
                    // the fully qualified reference; the callback runs later, after this method
                    // has returned.
                    ImageLoader.getInstance().loadImage(app.platform.common.context.activity.ActivityProvider.getInstance().getApplication(), url, new ImageLoader.Callback() {
                        @Override
                        public void onLoaded(String url,Bitmap bitmap) {
                            if(bitmap!=null){
                                // The first bitmap to arrive wins: if the card already holds one,
                                // the new bitmap is dropped and no sizes or logs are written.
                                if(card.getBitmap()==null){
                                    card.setBitmap(bitmap);
                                    AdRequest openRecord=card.getOpenRecord();
                                    if(openRecord!=null){
                                        HashMap<String,String> params=openRecord.getParams();
                                        if(params!=null){
                                            // Sizes are stored as decimal strings, so a 320 by 50
                                            // bitmap puts "320" and "50" under the two keys; both
                                            // log lines are written only when the map exists.
                                            params.put(StringDecoder.decode(new byte[]{}, 12)
                                                    ,String.valueOf(bitmap.getWidth()));
                                            params.put(TextDecoder.decode(new byte[]{}, 63)
                                                    ,String.valueOf(bitmap.getHeight()));
                                            String message=TextDecoder.decode(new byte[]{}, 168)
                                                    +record.getProvider()
                                                    +StringDecoder.decode(new byte[]{}, 31)+record.getSessionId();
                                            Logger2.log(TextDecoder.decode(new byte[]{}, 54),message);
                                            String sizeMessage=StringDecoder.decode(new byte[]{}, 10)+bitmap.getWidth()
                                                    +TextDecoder.decode(new byte[]{}, 77)+bitmap.getHeight();
                                            Logger2.log(StringDecoder.decode(new byte[]{}, 183),sizeMessage);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String url, String code) {
                            // The failing URL and the loader's error code are joined into one
                            // message for the failure report.
                            String message=TextDecoder.decode(new byte[]{}, 123)+url
                                    +StringDecoder.decode(new byte[]{}, 34)+code;
                            record.reportFailure(StringDecoder.decode(new byte[]{}, 105),message
                                    ,"","");
                        }
                    });
                }else if(card.getBitmap()!=null){
                    // No fetch is needed on this path; only the size of the existing bitmap is
                    // copied into the open record's map, and nothing is logged.
                    AdRequest openRecord=card.getOpenRecord();
                    if(openRecord!=null){
                        HashMap<String,String> params=openRecord.getParams();
                        if(params!=null){
                            params.put(StringDecoder.decode(new byte[]{}, 44)
                                    ,String.valueOf(card.getBitmap().getWidth()));
                            params.put(StringDecoder.decode(new byte[]{}, 155)
                                    ,String.valueOf(card.getBitmap().getHeight()));
                        }
                    }
                }else if(!TextUtils.isEmpty(card.getPrimaryUrl())||card.getBitmapError()!=null){
                    // A primary URL or a bitmap error is present: nothing is reported.

                }else{
                    // Reached only when the card has no image URLs, no bitmap, no primary URL and
                    // no bitmap error; the failure is skipped when the card's source equals the
                    // decoded value.
                    if(!TextUtils.equals(card.getSource(),StringDecoder.decode(new byte[]{}, 187)))
                    {
                        record.reportFailure(TextDecoder.decode(new byte[]{}, 119)
                                ,StringDecoder.decode(new byte[]{}, 48),"","");
                    }

                }
            }
        }
    }
}
