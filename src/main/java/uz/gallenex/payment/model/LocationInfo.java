/*
 * Gson-mapped location with an address map, coordinates and an active flag, which can also be
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * form a pair, and the reader must take fields in exactly the order the writer puts them.
 */
package uz.gallenex.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LocationInfo implements Parcelable {
    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LocationInfo> CREATOR = new LocationInfo.Creator();

    @SerializedName("address")
    private final Map<String, String> address;

    @SerializedName("isActive")
    private final boolean isActive;

    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    public LocationInfo(Map<String, String> address, double latitude, double longitude, boolean isActive) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isActive = isActive;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    public final Map<String, String> getAddress() {
        return address;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final boolean isActive() {
        return isActive;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Map<String, String> map = this.address;
        // The entry count is written first so the reader knows how many key-value pairs follow.
        // For address {"en"="A","ru"="B"} the stream is 2, en, A, ru, B, then the two doubles and
        // the flag.
        parcel.writeInt(map.size());

        for (Map.Entry<String, String> entry : map.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }

        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        // The flag is stored as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(this.isActive ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<LocationInfo> {
        @Override
        public final LocationInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int count = parcel.readInt();
            // LinkedHashMap keeps entries in the order they were written. A negative count from a
            // malformed parcel makes this constructor throw IllegalArgumentException.
            AbstractMap<String, String> map = new LinkedHashMap<>(count);
            for (int i = 0; i != count; i++) {
                map.put(parcel.readString(), parcel.readString());
            }
            double latitude = parcel.readDouble();
            double longitude = parcel.readDouble();
            boolean isActive = parcel.readInt() != 0;
            return new LocationInfo(map, latitude, longitude, isActive);
        }

        @Override
        public final LocationInfo[] newArray(int i) {
            return new LocationInfo[i];
        }
    }
}
