/*
 * Media item record that also carries place fields (area, city, state, country), implementing
 * Parcelable so it can be passed between Android components in a Parcel. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The media fields mirror those of MediaModel but have no selection flag. The
 * place strings are public and can be read or written directly as well as through the getters and
 * setters.
 */
package mahi.photo.gallerystudio.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelLocation implements Parcelable {

    private int dMediaId;
    private String dMediaParent;
    private String dMediaPath;
    private int dMediaType;
    private long dMediaTakenMilli;
    private String dMediaTakenTime;
    private String dMediaBucketId;

    /**
     * Public, so they can be set directly as well as through the setters below; all four are
     * parcelled after the media fields.
     */
    public String area;
    public String city;
    public String state;
    public String country;

    /**
     * Argument order differs from both field order and parcel order: type and time values precede
     * bucket id, parent and path, with the four place strings last.
     */
    public ModelLocation(int dMediaId, int dMediaType, long dMediaTakenMilli, String dMediaTakenTime, String dMediaBucketId, String dMediaParent, String dMediaPath,
                                String area,String city,String state,String country) {
        this.dMediaId = dMediaId;
        this.dMediaType = dMediaType;
        this.dMediaTakenMilli = dMediaTakenMilli;
        this.dMediaTakenTime = dMediaTakenTime;
        this.dMediaBucketId = dMediaBucketId;
        this.dMediaParent = dMediaParent;
        this.dMediaPath = dMediaPath;
        this.area = area;
        this.city = city;
        this.state = state;
        this.country = country;
    }

    /**
     * Leaves every field at its default, for callers that fill the record through setters.
     */
    public ModelLocation() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them (bucket id, id, parent, path,
     * millis, time text, type, area, city, state, country). Adding or reordering a field on one
     * side alone shifts every later value, for example an int would be read where a string was
     * written.
     */
    protected ModelLocation(Parcel in) {
        dMediaBucketId = in.readString();
        dMediaId = in.readInt();
        dMediaParent = in.readString();
        dMediaPath = in.readString();
        dMediaTakenMilli = in.readLong();
        dMediaTakenTime = in.readString();
        dMediaType = in.readInt();
        area = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
    }

    /**
     * Parcelable requires this static field by this name; createFromParcel delegates to the Parcel
     * constructor and newArray allocates an empty typed array.
     */
    public static final Creator<ModelLocation> CREATOR = new Creator<ModelLocation>() {
        @Override
        public ModelLocation createFromParcel(Parcel in) {
            return new ModelLocation(in);
        }

        @Override
        public ModelLocation[] newArray(int size) {
            return new ModelLocation[size];
        }
    };

    public int getMediaId() {
        return dMediaId;
    }

    public void setMediaId(int dMediaId) {
        this.dMediaId = dMediaId;
    }

    public int getMediaType() {
        return dMediaType;
    }

    public void setMediaType(int type) {
        this.dMediaType = type;
    }

    public long getMediaTakenMilli() {
        return dMediaTakenMilli;
    }

    public void setMediaTakenMilli(long takenMilli) {
        this.dMediaTakenMilli = takenMilli;
    }

    public String getMediaTakenTime() {
        return dMediaTakenTime;
    }

    public void setMediaTakenTime(String takenTime) {
        this.dMediaTakenTime = takenTime;
    }

    public String getMediaBucketId() {
        return dMediaBucketId;
    }

    public void setMediaBucketId(String id) {
        this.dMediaBucketId = id;
    }

    public String getMediaParent() {
        return dMediaParent;
    }

    public void setMediaParent(String pMediaParentFolderPath) {
        this.dMediaParent = pMediaParentFolderPath;
    }

    public String getMediaPath() {
        return dMediaPath;
    }

    public void setMediaPath(String pMediaPath) {
        this.dMediaPath = pMediaPath;
    }

    @Override
    public String toString() {
        // Includes only the id, parent and path, under the label "CustomMedia".
        return "CustomMedia{" +
                "dMediaId=" + dMediaId +
                ", dMediaParent='" + dMediaParent + '\'' +
                ", dMediaPath='" + dMediaPath + '\'' +
                '}';
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Zero means the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor reads by; the flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dMediaBucketId);
        parcel.writeInt(dMediaId);
        parcel.writeString(dMediaParent);
        parcel.writeString(dMediaPath);
        parcel.writeLong(dMediaTakenMilli);
        parcel.writeString(dMediaTakenTime);
        parcel.writeInt(dMediaType);
        parcel.writeString(area);
        parcel.writeString(city);
        parcel.writeString(state);
        parcel.writeString(country);
    }
}
