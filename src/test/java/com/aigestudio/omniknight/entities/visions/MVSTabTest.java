/*
 * Round-trips an MVSTab through two parcels, one written by hand as a title and then a URL and one
 * written by writeToParcel, so reading and writing must use the same field order.
 */
package com.aigestudio.omniknight.entities.visions;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MVSTabTest {
    @Test
    public void parcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("News");
        parcel.writeString("http://127.0.0.1/news");
        // Rewinds so that reading starts at the first string.
        parcel.setDataPosition(0);
        MVSTab tab = MVSTab.CREATOR.createFromParcel(parcel);
        Parcel out = Parcel.obtain();
        tab.writeToParcel(out, 0);
        out.setDataPosition(0);
        MVSTab copy = MVSTab.CREATOR.createFromParcel(out);
        assertEquals("News", copy.title);
        assertEquals("http://127.0.0.1/news", copy.url);
    }
}
