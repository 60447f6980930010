package app.torrira.fdmanager.model;

import android.util.Log;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.torrira.fdmanager.Util;

/**
 * One day's net worth in one currency. Java, because Kotlin callers use both t.amount and
 * t.setAmount(...).
 */
@Entity
public class Tracking {
    @PrimaryKey(autoGenerate = true)
    public int uid;
    public String currencyCode;
    private String amount;
    public long timestamp;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void print() {
        Log.d("Tracking", currencyCode + " " + amount + " on " + Util.getDisplayCurrentDate(timestamp));
    }
}
