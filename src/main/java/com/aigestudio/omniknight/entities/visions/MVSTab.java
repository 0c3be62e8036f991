package com.aigestudio.omniknight.entities.visions;

import android.os.Parcel;
import android.os.Parcelable;

public final class MVSTab implements Parcelable {

    public String title;
    public String url;

    private MVSTab(Parcel source) {
        title = source.readString();
        url = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<MVSTab> CREATOR = new Parcelable.Creator<MVSTab>() {

        @Override
        public MVSTab createFromParcel(Parcel source) {
            return new MVSTab(source);
        }

        @Override
        public MVSTab[] newArray(int size) {
            return new MVSTab[size];
        }
    };
}
