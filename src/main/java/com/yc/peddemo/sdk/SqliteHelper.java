/*
 * Gives one process-wide handle on pedometer.db at schema version 1. The first time the file is
 * created, it makes three fixed tables holding step totals, sleep totals and refresh counters.
 */
package com.yc.peddemo.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 计步数据库：建 UTESQLOperate 用到的总表，每天的 step/sleep/rate 表由 UTESQLOperate 按需创建
 */
public class SqliteHelper extends SQLiteOpenHelper {
    private static SqliteHelper instance;

    private SqliteHelper(Context context) {
        super(context, "pedometer.db", null, 1);
    }

    public static synchronized SqliteHelper getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the static instance does not keep whichever
            // activity asked for it alive.
            instance = new SqliteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists step_total_table(id integer primary key,date text,step integer,calories integer,distance real,sport_time integer)");
        db.execSQL("create table if not exists sleep_total_table(id integer primary key,date text,time integer)");
        db.execSQL("create table if not exists refresh_table(id integer primary key,refresh_last_minute integer,refresh_current_minute integer,"
                + "refresh_minute_distance integer,refresh_steps_distance integer,distance integer,calories integer )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
