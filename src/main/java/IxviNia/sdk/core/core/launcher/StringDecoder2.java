/*
 * Carries the web shell screen's settings inside an Intent as a Parcelable. Every field starts
 * with a default, and openWebShell overwrites only templateType and url. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package IxviNia.sdk.core.core.launcher;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import IxviNia.core.core.common.common.SecondaryStringDecoder;
import IxviNia.core.core.common.common.StringDecoder;

public class StringDecoder2 implements Parcelable {

    public String title = SecondaryStringDecoder.decodeString(new byte[]{-113}, 191);
    public int entries = 0;
    public int getTemplateType = 1;
    public int panelHeight = 0;
    public int columns = 1;
    public int gravity = 1;
    public String active = StringDecoder.decodeString(new byte[]{}, 100);
    public String layoutContent = "";
    public String subtitle = "";
    public String templateType = null;
    public Bitmap closeButton = null;
    public String rootView = null;
    public int bindClickListeners = 1;
    public String url;

    public StringDecoder2() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A mismatch would hand values to the
     * wrong fields or misread the rest of the stream.
     */
    public StringDecoder2(Parcel in) {
        title = in.readString();
        active = in.readString();
        entries = in.readInt();
        getTemplateType = in.readInt();
        panelHeight = in.readInt();
        // gravity comes before columns here and in writeToParcel, unlike the field declarations,
        // so both methods must keep this order.
        gravity = in.readInt();
        columns = in.readInt();
        layoutContent = in.readString();
        subtitle = in.readString();
        templateType = in.readString();
        url = in.readString();
        rootView = in.readString();
        // A null closeButton is written by writeParcelable as a null marker, so readParcelable
        // returns null here.
        closeButton = in.readParcelable(Bitmap.class.getClassLoader());
        bindClickListeners = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild the object and arrays of it from
     * a Parcel.
     */
    public static final Creator<StringDecoder2> CREATOR = new Creator<StringDecoder2>() {
        @Override
        public StringDecoder2 createFromParcel(Parcel in) {
            return new StringDecoder2(in);
        }

        @Override
        public StringDecoder2[] newArray(int size) {
            return new StringDecoder2[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(active);
        dest.writeInt(entries);
        dest.writeInt(getTemplateType);
        dest.writeInt(panelHeight);
        dest.writeInt(gravity);
        dest.writeInt(columns);
        dest.writeString(layoutContent);
        dest.writeString(subtitle);
        dest.writeString(templateType);
        dest.writeString(url);
        dest.writeString(rootView);
        dest.writeParcelable(closeButton, 0);
        dest.writeInt(bindClickListeners);
    }
}
