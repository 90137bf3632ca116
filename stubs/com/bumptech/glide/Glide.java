package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the Glide image library: loads a drawable resource into an ImageView (a GIF shows its first frame). */
public final class Glide {

    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Request load(int resourceId) {
        return new Request(resourceId);
    }

    public final class Request {
        private final int resourceId;

        Request(int resourceId) {
            this.resourceId = resourceId;
        }

        public void into(ImageView view) {
            view.setImageDrawable(context.getResources().getDrawable(resourceId, context.getTheme()));
        }
    }
}
