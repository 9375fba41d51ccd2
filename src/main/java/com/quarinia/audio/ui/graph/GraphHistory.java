/*
 * Keeps a Parcelable list of snapshots, each five PresetBand copies, plus an integer pointer that
 * callers set and read. Bands are copied both on add and on get, so stored snapshots are not
 * shared with callers. The pointer is not changed by add, clear or clearFrom, so callers must keep
 * it in step with the list.
 */
package com.quarinia.audio.ui.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinia.audio.database.tables.PresetBand;
import com.quarinia.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphHistory implements Parcelable {
    public static final Parcelable.Creator<GraphHistory> CREATOR = new Parcelable.Creator<GraphHistory>() {
        @Override
        public GraphHistory createFromParcel(Parcel in) {
            return new GraphHistory(in);
        }

        @Override
        public GraphHistory[] newArray(int size) {
            return new GraphHistory[size];
        }
    };
    public static final int POINTER_UNDEFINED = -1;
    private static final String TAG = "GraphHistory";
    private final ArrayList<List<PresetBand>> mBandsList;
    private int mPointer;

    /**
     * Reads in the same order writeToParcel writes: pointer first, then the list of snapshots.
     */
    protected GraphHistory(Parcel in) {
        this.mBandsList = new ArrayList<>();
        this.mPointer = -1;
        this.mPointer = in.readInt();
        this.mBandsList.addAll(in.readArrayList(PresetBand.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GraphHistory() {
        this.mBandsList = new ArrayList<>();
        this.mPointer = -1;
    }

    public void add(PresetBand band1, PresetBand band2, PresetBand band3, PresetBand band4, PresetBand band5) {
        PresetBand newband1 = band1.copy();
        PresetBand newband2 = band2.copy();
        PresetBand newband3 = band3.copy();
        PresetBand newband4 = band4.copy();
        PresetBand newband5 = band5.copy();
        // Each snapshot is a fixed list of exactly five bands, which get relies on when it copies
        // indices 0 to 4.
        this.mBandsList.add(Arrays.asList(newband1, newband2, newband3, newband4, newband5));
    }

    public void clear() {
        this.mBandsList.clear();
    }

    /**
     * Removes the entry at fromPosition and every later one, going from the end so earlier indices
     * stay valid; e.g. length 5 and fromPosition 2 removes 4, 3, 2, leaving 2. A position outside
     * 0..length-1 removes nothing.
     */
    public void clearFrom(int fromPosition) {
        Logger.d(TAG, "clearFrom - fromPosition: " + fromPosition);
        int length = getLength();
        if (fromPosition >= 0 && fromPosition < length) {
            for (int i = length - 1; i >= fromPosition; i--) {
                Logger.d(TAG, "clearFrom - removing position: " + i);
                this.mBandsList.remove(i);
            }
        }
    }

    public List<PresetBand> get(int position) {
        // Returns null for a position at or past the end of the list.
        if (position >= this.mBandsList.size()) {
            return null;
        }
        List<PresetBand> bands = this.mBandsList.get(position);
        // Returns fresh copies in a new mutable list, so a caller editing them leaves the stored
        // snapshot as it was.
        ArrayList<PresetBand> copy = new ArrayList<>(Arrays.asList(bands.get(0).copy(), bands.get(1).copy(), bands.get(2).copy(), bands.get(3).copy(), bands.get(4).copy()));
        return copy;
    }

    public int getLength() {
        return this.mBandsList.size();
    }

    public int getPointer() {
        return this.mPointer;
    }

    public boolean isEmpty() {
        return this.mBandsList.size() == 0;
    }

    public void setPointer(int pointer) {
        this.mPointer = pointer;
    }

    public String toString() {
        return "GraphHistory - historyLength: " + getLength() + ", pointer: " + getPointer();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeInt(this.mPointer);
        dest.writeList(this.mBandsList);
    }
}
