/*
 * Stores a pedometer's per-day data in SQLite: step, sleep and heart-rate tables whose names end
 * in a yyyyMMdd date, plus step_total_table, sleep_total_table and refresh_table. Write methods
 * mostly upsert a row keyed by its time or date, and sleep writes through inserChange also
 * recompute a night's total with insertSleepTotal, which splits each day at minute 1080 (18:00).
 * The day-rollover methods copy the running step counters from SharedPreferences into
 * step_total_table, zero them, and create the new day's hourly step table. The query methods read
 * back hourly steps, heart-rate summaries, refresh records and a night's sleep segments merged
 * from two day tables. Several methods keep their working state in instance fields, so calls on
 * one instance should not overlap.
 */
package com.yc.peddemo.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.yc.peddemo.utils.GlobalVariable;
import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.info.RefreshInfo;
import com.yc.pedometer.info.SleepPoint;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.StepInfo;
import com.yc.pedometer.info.StepOneHourInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UTESQLOperate {
    private final String tag = "MySQLOperate";
    private Context context;
    private SharedPreferences prefs;
    private SQLiteDatabase database;
    private SqliteHelper helper;
    /**
     * Shared by queryOneHourStepSQL, queryRateOneDayDetailInfo, queryRateOneDayMainInfo and the
     * totals lookup in insertSleepTotal; each of them closes it before returning.
     */
    private Cursor cursor;
    /**
     * color and time hold the row being read in querySleepInfo; methods with parameters of the
     * same names use those parameters, not these fields.
     */
    private int color;
    private int time;
    /**
     * currentPoint is the segment last appended to points; points is rebuilt on each
     * querySleepInfo call, and each entry's count is a number of 15-minute samples.
     */
    private SleepPoint currentPoint;
    private List<SleepPoint> points;
    private List<StepOneHourInfo> hourInfoList;
    private StepOneHourInfo hourInfo;
    /**
     * Created anew on each querySleepInfo call and returned to the caller.
     */
    private SleepTimeInfo sleepInfo;
	/**
	 * Raw (time, color) points that insertSleepTotal gathers from both day tables before counting
	 * them.
	 */
	private List pointList;

    public final String KEY_CHANGE_CURRENTTIME  = "change_time";
    public final String KEY_CHANGE_COLOR        = "change_color";

    /**
     * Minute totals from the last querySleepInfo call; sleepTotal is deepTime plus lightTime, and
     * activeTime holds the color-2 minutes.
     */
    private int sleepTotal ;
    private int deepTime ;
    private int lightTime ;
    private int activeTime ;
    private int wakeTime ;
    /**
     * One slot per sleep segment after the placeholder entry at points index 0, so the lengths are
     * points.size() - 1.
     */
    private int durationArray[] ;
    private int statusArray[] ;
    private int  timePointArray[] ;
    private int  countArray[] ;

    /**
     * Times of the first real segment and of the last segment; querySleepInfo sets them only when
     * it has more than one point.
     */
    private int firstTime;
    private int lastTime;
    private final String sleepDataName = "sleep_data";

    /**
     * Takes the shared helper instance and opens one writable handle that every method here uses
     * for its reads and writes.
     */
    public UTESQLOperate(Context context) {
        this.context = context;
		helper = SqliteHelper.getInstance(this.context);
        database = helper.getWritableDatabase();
    }

    /**
     * 获取偏移日期的字符串
     *
     * @param offsetDate
     * @return
     */
    private String formatDateOffset(int offsetDate) {
        // Adds offsetDate days to today through Calendar.add, so month and year rollover are
        // handled; an offset of -1 gives yesterday's yyyyMMdd suffix for table names and date
        // keys.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, offsetDate);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }

    /**
     * 删除指定时间戳的数据
     *
     * @param tableCarlendar
     *            表名
     * @param time           时间戳
     */
    public void deleteNoSleepData(String tableCarlendar, int time) {
        // Removes every sleep row with exactly this time from the named day table; a table that
        // does not exist makes the query throw, since nothing here catches it.
        boolean hasSleepData = false;
        Cursor cursor = database.query("sleep_table_" + tableCarlendar, null, "time=?", new String[]{String.valueOf(time)}, null, null, null);
        if (cursor.getCount() > 0) {
            hasSleepData = true;
        }
        if (hasSleepData) {
            // The first delete already removes all rows with this time, so each later pass through
            // the loop deletes nothing.
            for (int i = 0; i < cursor.getCount(); i++) {
                database.delete("sleep_table_" + tableCarlendar, "time=?", new String[]{String.valueOf(time)});
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 插入一条睡眠数据到当天的表中，并更新睡眠总时长
     *
     * @param time  时间戳
     * @param color 显示的颜色
     */
    public void inserChange( int time, int color) {

        // Writes into today's sleep table with no duplicate check, unlike inserChangeCalendar; the
        // table must already exist (updateSleepSQL creates it).
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("color", color);
        database.insert("sleep_table_" + formatDateOffset(0), null, values);

        String carlendarLast;
        // Minute 1080 is 18:00. A time up to it belongs to the morning of a night that began
        // yesterday, and a later time to the evening of a night that ends tomorrow; for example,
        // time 420 pairs today with yesterday and time 1320 pairs today with tomorrow.
        if(time <= 18*60) {
            carlendarLast = formatDateOffset(-1);
        } else {
            carlendarLast = formatDateOffset(1);
        }

        // Today's table is passed as the current day, so insertSleepTotal pairs it with the
        // neighbor chosen above and picks its halves by the same 1080 boundary.
        String carlendarCurrent = formatDateOffset(0);
        insertSleepTotal(carlendarLast,carlendarCurrent,time);
    }

    /**
     * 表中不存在该时间戳时插入数据
     *
     * @param time  时间戳
     * @param color 显示的颜色
     */

    public void inserChangeCalendar(int time, int color,String carlendar) {
        ContentValues values = new ContentValues();
        // Creates the day table if needed, then inserts only when no row has this time; when a row
        // exists its old color is left unchanged.
        database.execSQL("create table if not exists " + "sleep_table_" + carlendar + "(id integer primary key,time integer,color integer )");
        boolean hasSleepData = false;
        Cursor cursor = database.query("sleep_table_" + carlendar, null, "time=?", new String[]{String.valueOf(time)}, null, null, null);
        if (cursor.getCount() > 0) {
            hasSleepData = true;
        }
        if (!hasSleepData) {
            values.put("time", time);
            values.put("color", color);
            database.insert("sleep_table_" + carlendar, null, values);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 把当前步数及之前的总数记到总表中
     */
    public void inserOneDayOffLineAndBefore(String dateCarlendar, int perStep,float tDistance, int tSampTime, int tCalories) {

        // Upserts the day's totals row keyed by date; tSampTime is not written.
        boolean hasRecordLastTable = false;
        Cursor cursor = database.query("step_total_table", null, "date=?", new String[]{dateCarlendar}, null, null, null);
        if (cursor.getCount() > 0) {
            hasRecordLastTable = true;
        }
        // A new row gets no sport_time value.
        if (!hasRecordLastTable) {
            ContentValues values = new ContentValues();
            values.put("date", dateCarlendar);
            values.put("step", perStep);
            values.put("calories", tCalories);
            values.put("distance", tDistance);
            prefs = context.getSharedPreferences(GlobalVariable.SettingSP, 0);

            database.insert("step_total_table", "id", values);

        } else {
            // When the row exists, its stored sport_time is read back and written again, so only
            // step, calories and distance change.
            cursor.moveToFirst();
            int currentTotalTime = cursor.getInt(cursor.getColumnIndex("sport_time"));
            ContentValues values = new ContentValues();
            values.put("date", dateCarlendar);
            values.put("step", perStep);
            values.put("calories", tCalories);
            values.put("distance",tDistance);
            values.put("sport_time",currentTotalTime);
            database.update("step_total_table", values, "date=?", new String[]{dateCarlendar});
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 把当前的数据保存到指定日期的总表中，清零后新建当天的表
     */
    public void insertLastDayStepSQL(String dateCarlendar) {
        // Reads the running totals from the settings preferences before they are zeroed below;
        // reversing that order would save zeros for the day.
        prefs = context.getSharedPreferences(GlobalVariable.SettingSP, 0);
        ContentValues values = new ContentValues();
        values.put("date", dateCarlendar);
        values.put("step", prefs.getInt("steps", 0));
        values.put("calories", prefs.getFloat("calories", 0));
        values.put("distance", prefs.getFloat("distance", 0));
        boolean hasDate = false;
        Cursor cursor = database.query("step_total_table", null, "date=?", new String[]{dateCarlendar}, null, null, null);
        if (cursor.getCount() > 0) {
            hasDate = true;
        }
        // Upsert keyed by date, so calling this twice for one date overwrites the first snapshot
        // instead of adding a second row.
        if (!hasDate) {
            database.insert("step_total_table", "id", values);
        } else {
            database.update("step_total_table", values, "date=?", new String[]{dateCarlendar});
        }

        // Zeroes the running counters, so the new day counts from 0; commit writes them
        // synchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("steps", 0);
        editor.putInt("pace", 0);
        editor.putFloat("distance", 0);
        editor.putFloat("speed", 0);
        editor.putFloat("calories", 0);
        editor.putInt("unfinish_hour_step", 0);
        editor.putInt("unfinish_hour_value", 0);
        editor.commit();

        // Creates today's hourly step table, whatever date was passed in.
        database.execSQL("create table if not exists " + "step_table_" + formatDateOffset(0) + "(id integer primary key,time integer,step integer )");

    }


    /**
     * 插入一小时内的数据
     *
     * @param calendar 表名
     * @param time     时间戳
     * @param step     步数
     */
    public void insertOneHourStep(int time, int step, String calendar) {
        Log.d("insertOneHourStep", "insertOneHourStep calendar =" + calendar + ",time =" + time + ",step =" + step);
        Boolean hasData = false;
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("step", step);
        // Creates the day table on first use, then inserts a new row for this time or overwrites
        // the step count of the row already there.
        database.execSQL("create table if not exists " + "step_table_" + calendar + "(id integer primary key,time integer,step integer )");
        Cursor cursor = database.query("step_table_" + calendar, null, "time=?", new String[]{String.valueOf(time)}, null, null, null);
        hasData = (cursor.getCount() > 0);
        if (!hasData) {
            database.insert("step_table_" + calendar, "id", values);
        } else {
            database.update("step_table_" + calendar, values, "time=?", new String[]{String.valueOf(time)});
        }
        if (cursor != null) {
            cursor.close();
        }
    }


    /**
     * 以18:00为界合并两天的睡眠数据，计算并保存睡眠总时长
     */
    public void insertSleepTotal(String carlendarLast,String carlendarCurrent,int breakTime) {
        // Creates both day tables if they are missing, so the queries below run even on a first
        // night with no data.
        database.execSQL("create table if not exists " + "sleep_table_" + carlendarCurrent + "(id integer primary key,time integer,color integer )");
        database.execSQL("create table if not exists " + "sleep_table_" + carlendarLast + "(id integer primary key,time integer,color integer )");
        boolean hasSleepTable = false;
        // 查询carlendarCurrent表中的数据
        Cursor cursor1 ;
        // 查询carlendarLast表中的数据
        Cursor cursor2 ;
        // Picks the two halves of one night. Up to 18:00, today's morning rows (time <= 1080) join
        // the previous day's evening rows (time > 1080); after 18:00, today's evening rows join
        // the next day's morning rows, and carlendarLast then names the next day.
        if(breakTime <= 18*60) {
            // Grouping by time collapses duplicate timestamps into a single row, and ordering by
            // time sorts the points.
            cursor1 = database.query("sleep_table_" + carlendarCurrent, null, "time<=?", new String[] { String.valueOf(18*60) }, "time" , null , "time");
            cursor2 = database.query("sleep_table_" + carlendarLast, null, "time>?", new String[] { String.valueOf(18*60) }, "time" , null, "time");
        } else {
            cursor1 = database.query("sleep_table_" + carlendarCurrent, null, "time>?", new String[] { String.valueOf(18*60) }, "time" , null , "time");
            cursor2 = database.query("sleep_table_" + carlendarLast, null, "time<=?", new String[] { String.valueOf(18*60) }, "time" , null, "time");
        }

        int cursorSize1 = cursor1.getCount();
        int cursorSize2 = cursor2.getCount();

        pointList = new ArrayList();
        if(cursorSize1 > 0 && cursor1.moveToFirst()) {
            for (int j = 0; j < cursorSize1; j++) {
                int time = cursor1.getInt(cursor1.getColumnIndex("time"));
                int color = cursor1.getInt(cursor1.getColumnIndex("color"));
                SleepPoint point = new SleepPoint(time, color);
                pointList.add(point);
                cursor1.moveToNext();
            }
        }

        if(cursorSize2 > 0 && cursor2.moveToFirst()) {
            for (int j = 0; j < cursorSize2; j++) {
                int time = cursor2.getInt(cursor2.getColumnIndex("time"));
                int color = cursor2.getInt(cursor2.getColumnIndex("color"));
                SleepPoint point = new SleepPoint(time, color);
                pointList.add(point);
                cursor2.moveToNext();
            }
        }
        // Color 2 marks awake samples, which are left out of the sleep total.
        int activeCount = 0;
        for (int i = 0; i < pointList.size(); i++) {
            if(((SleepPoint)pointList.get(i)).getColor() == 2){
                activeCount ++;
            }
        }

        // Each remaining sample stands for 15 minutes; for example, 10 rows with 2 awake give 8 *
        // 15 = 120 minutes.
        int sleepCount = cursor1.getCount() + cursor2.getCount() - activeCount;
        if (sleepCount > 0)
            hasSleepTable = true;

        int sleepTimeMinute = 0;
        if (hasSleepTable) {

            sleepTimeMinute = sleepCount * 15;
        }

        if (cursor1 != null) {
            cursor1.close();
        }
        if (cursor2 != null) {
            cursor2.close();
        }

        ContentValues values = new ContentValues();
        // The total is stored under the date on which the night ends: today when breakTime is up
        // to 1080, otherwise the next day held in carlendarLast. The row is updated if that date
        // exists and inserted if not.
        if(breakTime <= 18*60) {
            values.put("date", carlendarCurrent);
            values.put("time", sleepTimeMinute);
            boolean isExistDate = false;
            cursor = database.query("sleep_total_table", null, "date=?", new String[] { String.valueOf(carlendarCurrent) }, null, null, null);
            if (cursor.getCount() > 0) {
                isExistDate = true;
            }
            if (isExistDate) {
                database.update("sleep_total_table", values, "date=?", new String[] { String.valueOf(carlendarCurrent) });
            } else {
                database.insert("sleep_total_table", "id", values);
            }
        } else {
            values.put("date", carlendarLast);
            values.put("time", sleepTimeMinute);
            boolean isExistDate = false;
            cursor = database.query("sleep_total_table", null, "date=?", new String[] { String.valueOf(carlendarLast) }, null, null, null);
            if (cursor.getCount() > 0) {
                isExistDate = true;
            }
            if (isExistDate) {
                database.update("sleep_total_table", values, "date=?", new String[] { String.valueOf(carlendarLast) });
            } else {
                database.insert("sleep_total_table", "id", values);
            }
        }

        if (cursor != null) {
            cursor.close();
        }
    }


    /**
     * 删除指定时间戳以后的数据
     *
     * @param tableCarlendar
     * @param time
     */
    public void isDeleteLastDayDuskSleepData(String tableCarlendar, int time) {
        boolean hasSleepData = false;
        Cursor cursor = null;
        try {
            // Deletes every sleep row at or after the given minute in the named day table; errors
            // such as a missing table are caught and ignored.
            cursor = database.query("sleep_table_" + tableCarlendar, null, "time>=?", new String[]{String.valueOf(time)}, null, null, null);
            if (cursor.getCount() > 0) {
                hasSleepData = true;
            }
            if (hasSleepData) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    // The first delete already removes every matching row, so later passes delete
                    // nothing.
                    database.delete("sleep_table_" + tableCarlendar, "time>=?", new String[]{String.valueOf(time)});
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.close();
        }
    }


    /**
     * 删除指定日期的心率数据
     *
     * @param dateCarlendar 表名
     */
    public void isDeleteRateTable(String dateCarlendar) {
        try {
            // Deletes every row but keeps the table; a missing table throws, and the exception is
            // swallowed.
            database.delete("rate_table_" + dateCarlendar, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * 删除刷新记录表中的所有数据
     */
    public void isDeleteRefreshTable() {
        try {
            // Clears all refresh records and zeroes the matching last-refresh counters through the
            // preferences held in prefs.
            database.delete("refresh_table", null, null);
            SharedPreferences.Editor editor =prefs.edit();
            editor.putInt("last_refresh_step", 0);
            editor.putInt("last_refresh_phone_minute", 0);
            editor.commit();
            Log.d("refreshUi", "isDeleteRefreshTable");
        } catch (Exception e) {
        }
    }

    /**
     * 删除表睡眠数据
     *
     * @param calendar 表名
     */
    public void isDeleteSleepTable(String calendar) {
        try {
            // Deletes every sleep row of the named day but keeps the table; errors are ignored.
            database.delete("sleep_table_" + calendar, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * 删除指定日期的小时步数数据
     */
    public void isDeleteTable(String calendar) {
        try {
            // Deletes every hourly step row of the named day but keeps the table; errors are
            // ignored.
            database.delete("step_table_" + calendar, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否存在这样的表,存在返回true,不存在false
     *
     * @param calendar
     */
    public boolean isExistHourStepTable(String calendar) {
        boolean exist = false;
        Cursor cursor = null;
        try {
            // The selection "id" keeps rows whose id is non-zero, so this returns true only when
            // the table exists and holds such a row; a missing table throws inside the try and
            // leaves the result false.
            cursor = database.query("step_table_" + calendar, null, "id", null, null, null, null);
            if (cursor.getCount() > 0) {
                exist = true;
            }
            Log.e("mStepCount", "exist=" + cursor.getCount());
        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.close();
        }
        return exist;
    }


    /**
     * 查询数据库集合,当天一小时的数据
     *
     * @param tableCarlendar
     * @return
     */
    public List queryOneHourStepSQL(String tableCarlendar) {
        // Returns the day's hourly step rows as StepOneHourInfo items sorted by time, with one
        // item per timestamp because of the grouping; a missing or empty table gives an empty
        // list.
        hourInfoList = new ArrayList<StepOneHourInfo>();
        hourInfo = new StepOneHourInfo();
        boolean hasData = false;
        try {
            cursor = database.query("step_table_" + tableCarlendar, null, null, null, "time", null, "time");
            if (cursor.getCount() > 0) {
                hasData = true;
            }
        } catch (Exception e) {

        }

        if (hasData && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                int time = cursor.getInt(cursor.getColumnIndex("time"));
                int step = cursor.getInt(cursor.getColumnIndex("step"));

                hourInfo = new StepOneHourInfo(time, step);
                hourInfoList.add(hourInfo);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return hourInfoList;
    }


    /**
     * 查询那一天的详细心率数据，但这里仅取最后7条即可
     *
     * @param tableCarlendar
     * @return
     */
    public List queryRateOneDayDetailInfo(String tableCarlendar) {
        List infoList = new ArrayList<RateOneDayInfo>();
        boolean hasData = false;
        try {
            // Rows are grouped by time and sorted in ascending order, so the last positions hold
            // the newest readings.
            cursor = database.query("rate_table_" + tableCarlendar, null, null, null, "time", null, "time asc");
            if (cursor.getCount() > 0) {
                hasData = true;
            }
        } catch (Exception e) {

        }
        if (hasData) {
            int currentCount = cursor.getCount();
            // Only the newest 7 readings are returned; for example, with 10 rows the cursor moves
            // to position 3 and reads positions 3 through 9 in time order.
            if (currentCount > 7) {

                boolean hasRate = cursor.moveToPosition(currentCount - 7);

                if (hasRate) {
                    for (int i = 0; i < 7; i++) {
                        int time = cursor.getInt(cursor.getColumnIndex("time"));
                        int rateValue = cursor.getInt(cursor.getColumnIndex("rate"));
                        infoList.add(new RateOneDayInfo(time, rateValue));
                        cursor.moveToNext();
                    }
                }
            } else if (cursor.moveToFirst()) {
                for (int i = 0; i < currentCount; i++) {
                    int time = cursor.getInt(cursor.getColumnIndex("time"));
                    int rateValue = cursor.getInt(cursor.getColumnIndex("rate"));
                    infoList.add(new RateOneDayInfo(time, rateValue));
                    cursor.moveToNext();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return infoList;
    }


    /**
     * 查询那一天的总的心率数据，最低平均最高
     *
     * @param tableCarlendar
     * @return
     */
    public RateOneDayInfo queryRateOneDayMainInfo(String tableCarlendar) {
        // Returns null when the table is missing or empty; otherwise the lowest, average, highest
        // and newest rate of the day.
        RateOneDayInfo detailInfo = null;
        boolean hasData = false;
        try {
            cursor = database.query("rate_table_" + tableCarlendar, null, null, null, "time", null, "time asc");
            if (cursor.getCount() > 0) {
                hasData = true;
            }
        } catch (Exception e) {
        }

        if (hasData) {
            // min starts at 1000 and max at 0, so the first reading sets both.
            int min = 1000;
            int averageRate = 0;
            int max = 0;
            int newestRate = 0;
            int sumRate = 0;
            int currentCount = cursor.getCount();
            if (cursor.moveToFirst()) {
                for (int i = 0; i < currentCount; i++) {
                    int time = cursor.getInt(cursor.getColumnIndex("time"));
                    int rateValue = cursor.getInt(cursor.getColumnIndex("rate"));
                    // Rows are in ascending time order, so the last row read is the newest rate.
                    if (i == (currentCount - 1)) {
                        newestRate = rateValue;
                    }
                    if (rateValue > max) {
                        max = rateValue;
                    }
                    if (rateValue <= min) {
                        min = rateValue;
                    }

                    sumRate += rateValue;
                    Log.d(tag, "\u9359\u6827\u56adtime=" + time + ",rate=" + rateValue);
                    cursor.moveToNext();
                }
            }
            // Integer division truncates; for example, rates 60, 72 and 91 sum to 223 and give an
            // average of 74, with min 60, max 91 and newest 91.
            averageRate = sumRate / currentCount;
            Log.i(tag, "rate sum=" + sumRate + ",verageRate=" + averageRate);
            detailInfo = new RateOneDayInfo(min, averageRate, max, newestRate);
        }
        if (cursor != null) {
            cursor.close();
        }

        return detailInfo;
    }


    public List queryRefreshData(){
        List list = new ArrayList();
        // Creates refresh_table if it is missing, which saveRefreshData needs before it can
        // insert, then returns every record as a RefreshInfo with the newest
        // refresh_current_minute first.
        database.execSQL("create table if not exists "  + "refresh_table(id integer primary key,refresh_last_minute integer,refresh_current_minute integer," +
                "refresh_minute_distance integer,refresh_steps_distance integer,distance integer,calories integer )");
        boolean hasData = false;
        Cursor cursor = database.query("refresh_table", null, null, null, null, null, "refresh_current_minute DESC");
        if(cursor.getCount() > 0){
            hasData = true;
        }

        if(hasData && cursor.moveToFirst()){
            for (int i = 0; i < cursor.getCount(); i++) {
                int refreshLastMinute = cursor.getInt(cursor.getColumnIndex("refresh_last_minute"));
                int refreshCurrentMinute = cursor.getInt(cursor.getColumnIndex("refresh_current_minute"));
                int refreshMinuteDistance = cursor.getInt(cursor.getColumnIndex("refresh_minute_distance"));
                int refreshMinuteSteps = cursor.getInt(cursor.getColumnIndex("refresh_steps_distance"));
                float refreshMinuteDistanceValue = cursor.getFloat(cursor.getColumnIndex("distance"));
                int refreshMinuteCaloriesValue = cursor.getInt(cursor.getColumnIndex("calories"));
                list.add(new RefreshInfo(refreshLastMinute,refreshCurrentMinute,refreshMinuteDistance,refreshMinuteSteps,refreshMinuteDistanceValue,refreshMinuteCaloriesValue));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }


    /**
     * 查询指定日期的睡眠总时长
     *
     * @param calendar
     * @return
     */
    public int querySleepDate(String calendar) {
        int time = 0;
        // Returns the stored sleep minutes for the date, or 0 when there is no row; if several
        // rows match, the last one read wins.
        Cursor cursor = database.rawQuery("select * from sleep_total_table where date = ?", new String[]{String.valueOf(calendar)});
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                time = cursor.getInt(cursor.getColumnIndex("time"));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return time;
    }

    /**
     * 查询那一天的详细睡眠数据
     *
     * @param dateCarlendark
     *            日期
     * @return
     */

    public SleepTimeInfo querySleepInfo(String dateCarlendarNext, String dateCarlendark) {
        // Builds one night from the morning part of dateCarlendark and the evening part of
        // dateCarlendarNext. It returns null when both parts are empty, and otherwise a
        // SleepTimeInfo with minute totals and per-segment arrays.
        points = new ArrayList<SleepPoint>();
        sleepInfo = new SleepTimeInfo();

        boolean hasSleepToday = false;
        boolean hasSleepNext = false;

        // 查询dateCarlendark当天18:00以前的数据
        Cursor cursor1 = null;
        // 查询dateCarlendarNext当天18:00以后的数据
        Cursor cursor2 = null;

        try {
            // dateCarlendark supplies the morning up to 18:00 (1080 minutes) and dateCarlendarNext
            // the evening after 18:00. One night is built from the two. Grouping by time keeps one
            // row per timestamp.
            cursor1 = database.query("sleep_table_" + dateCarlendark, null, "time<=?", new String[] { String.valueOf(18*60) }, "time",
                    null, "time");
            cursor2 = database.query("sleep_table_" + dateCarlendarNext, null, "time>?", new String[] { String.valueOf(18*60) },
                    "time", null, "time");
            // The two queries sit inside the try, so a missing table leaves its flag false; if
            // both flags stay false, the method returns null below.
            if (cursor1.getCount() > 0) {
                hasSleepToday = true;
            }
            if (cursor2.getCount() > 0) {
                hasSleepNext = true;
            }
        } catch (Exception e) {
        }

        // 当前查询到这两天都不存在睡眠记录
        if (!hasSleepToday && !hasSleepNext) {
            if (cursor2 != null) {
                cursor2.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
            return null;
        }

        // 合并两边的数据到一个集合中
        int cursor2Count = cursor2.getCount();
        // Evening rows are read first and morning rows after them, so the walk follows the night
        // in order; looperCount reaching sumCount marks the last row overall.
        int cursor1Count = cursor1.getCount();
        int sumCount = cursor1Count + cursor2Count;
        // The -1 starting values make the first row always emit a placeholder segment (time -1,
        // color -1, count 1) whenever stored colors are not -1. The summation below discounts it,
        // and the arrays skip index 0.
        int timeLast = -1;
        int colorLast = -1;
        int looperCount = 0;
        boolean isConnect = false;
        int averageCount = 0;
        // 先处理18:00以后的数据
        if (hasSleepNext) {
            // Starting from the unmoved cursor, moveToNext lands on the first row and then steps
            // through every row.
            while (cursor2.moveToNext()) {
                looperCount++;
                time = cursor2.getInt(cursor2.getColumnIndex("time"));
                color = cursor2.getInt(cursor2.getColumnIndex("color"));
                int nextColorLast = color;
                // A gap of more than 15 minutes since the previous sample splits a segment,
                // because samples are 15 minutes apart.
                if((time - timeLast) > 15){
                    isConnect = true;
                }else{
                    isConnect = false;
                }
                averageCount++;
                // On a gap or a color change, a segment closes: it gets the previous color and
                // time, and averageCount samples. For example, rows (1200,1), (1215,1), (1230,0)
                // emit the placeholder, then (time 1215, color 1, count 2), and when the third row
                // is last, (1230, 0, count 1).
                if (isConnect || nextColorLast != colorLast) {
                    currentPoint = new SleepPoint(time, color,averageCount);
                    currentPoint.setColor(colorLast);
                    currentPoint.setTime(timeLast);
                    currentPoint.setCount(averageCount);
                    points.add(currentPoint);
                    averageCount = 0;
                }

                // The final row also closes a segment of its own, counting itself with the +1.
                if(looperCount == sumCount) {
                    currentPoint = new SleepPoint(time,color,averageCount);
                    currentPoint.setColor(color);
                    currentPoint.setTime(time);
                    currentPoint.setCount(averageCount +1);
                    points.add(currentPoint);
                }

                timeLast = time;
                colorLast = nextColorLast;
            }

        }

        if (hasSleepToday) {
            // The first morning row has a smaller time than the last evening row, so the
            // difference is negative and does not count as a gap. The night stays in one segment
            // across midnight unless the color changes.
            while (cursor1.moveToNext()) {
                looperCount++;
                time = cursor1.getInt(cursor1.getColumnIndex("time"));
                color = cursor1.getInt(cursor1.getColumnIndex("color"));
                int nextColorLast = color;
                if((time - timeLast) > 15){
                    isConnect = true;
                }else{
                    isConnect = false;
                }
                averageCount++;
                if (isConnect || nextColorLast != colorLast) {
                    currentPoint = new SleepPoint(time, color,averageCount);
                    currentPoint.setColor(colorLast);
                    currentPoint.setTime(timeLast);
                    currentPoint.setCount(averageCount);
                    points.add(currentPoint);
                    averageCount = 0;
                }
                if(looperCount == sumCount) {
                    currentPoint = new SleepPoint(time,color,averageCount);
                    currentPoint.setColor(color);
                    currentPoint.setTime(time);
                    currentPoint.setCount(averageCount +1);
                    points.add(currentPoint);
                }

                timeLast = time;
                colorLast = nextColorLast;
            }

        }



        int deep = 0;
        int light = 0;
        int wake = 0;
        for (int i = 0; i < points.size(); i++) {
            int status = points.get(i).getColor();
            int count = points.get(i).getCount();
            // The placeholder's count of 1 becomes 0 here, so it adds no minutes; each other
            // segment adds count * 15 minutes to deep (color 0), light (color 1) or awake (color
            // 2).
            if (i == 0) {
                count = count - 1;
            } else {
                count = points.get(i).getCount();
            }
            if (status == 0) {
                deep += (count * 15);
            } else if (status == 1) {
                light += (count * 15);
            } else if (status == 2) {
                wake += (count * 15);
            }

        }

        deepTime = deep;
        lightTime = light;
        activeTime = wake;
        wakeTime = 0;
        // Index 1 is the first real segment, because index 0 is the placeholder.
        if(points.size() > 1) {
            firstTime = points.get(1).getTime();
            lastTime = points.get(points.size()-1).getTime();
        }


        if (points.size() != 0) {
            // Each array drops the placeholder, so slot j - 1 describes points[j]: its sample
            // count, duration in minutes (count * 15), color and closing time.
            durationArray = new int[points.size() - 1];
            statusArray = new int[points.size() - 1];
            countArray = new int[points.size() - 1];
            timePointArray = new int[points.size() - 1] ;
            for (int j = 1; j < points.size(); j++) {
                countArray[j - 1] = points.get(j).getCount();
                durationArray[j - 1] = countArray[j - 1] * 15;
                statusArray[j - 1] = points.get(j).getColor();
                timePointArray[j - 1] = points.get(j).getTime();
            }
            // Awake minutes are kept apart in activeTime and are not part of the total sleep.
            sleepTotal = deepTime + lightTime;

            sleepInfo.setSleepTotalTime(sleepTotal);
            sleepInfo.setDeepTime(deepTime);
            sleepInfo.setLightTime(lightTime);
            sleepInfo.setActiveTime(activeTime);
            sleepInfo.setDurationTimeArray(durationArray);
            sleepInfo.setSleepStatueArray(statusArray);
            sleepInfo.setTimePointArray(timePointArray);
        }

        if (cursor2 != null) {
            cursor2.close();
        }
        if (cursor1 != null) {
            cursor1.close();
        }
        return sleepInfo;
    }




    /**
     * 查询指定日期的总步数
     *
     * @param calendar
     * @return
     */
    public int queryStepDate(String calendar) {
        int step = 0;
        // Returns the step total stored for the date, or 0 when there is no row.
        Cursor cursor = database.rawQuery("select * from step_total_table where date = ?", new String[]{String.valueOf(calendar)});
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                step = cursor.getInt(cursor.getColumnIndex("step"));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return step;
    }

    /**
     * 查询指定日期的步数信息
     *
     * @param calendar
     * @return
     */
    public StepInfo queryStepInfo(String calendar) {
        StepInfo stepInfo = null;
        // Returns null when no totals row exists for the date; otherwise every column of the row,
        // including sport_time, goes into a StepInfo.
        Cursor cursor = database.rawQuery("select * from step_total_table where date = ?", new String[]{String.valueOf(calendar)});
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                String date = cursor.getString(cursor.getColumnIndex("date"));
                int step = cursor.getInt(cursor.getColumnIndex("step"));
                int calories = cursor.getInt(cursor.getColumnIndex("calories"));
                float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                int sport_time = cursor.getInt(cursor.getColumnIndex("sport_time"));
                stepInfo = new StepInfo(date,step,calories,distance,sport_time);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return stepInfo;
    }

    /**
     * 保存心率值
     *
     * @param calendar
     * @param time
     * @param rate
     */
    public void saveRate(String calendar, int time, int rate) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("rate", rate);
        // Creates the day table if needed, then inserts the reading or overwrites the rate of the
        // row already at this time, so each minute keeps one value.
        database.execSQL("create table if not exists " + "rate_table_" + calendar + "(id integer primary key,time integer,rate integer )");
        boolean hasData = false;
        Cursor cursor = database.query("rate_table_" + calendar, null, "time=?", new String[]{String.valueOf(time)}, null, null, null);
        if (cursor.getCount() > 0) {
            hasData = true;
        }
        if (!hasData) {
            database.insert("rate_table_" + calendar, "id", values);
        } else {
            database.update("rate_table_" + calendar, values, "time=?", new String[]{String.valueOf(time)});
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Always appends a new record without any duplicate check; refresh_table must already exist,
     * and queryRefreshData is the method here that creates it.
     */
    public void saveRefreshData (int refreshLastMinute,int refreshCurrentMinute,
                                 int refreshMinuteDistance,int refreshMinuteSteps,
                                 float refreshMinuteDistanceValue,int refreshMinuteCaloriesValue
                                 ) {

        ContentValues values = new ContentValues();
        values.put("refresh_last_minute", refreshLastMinute);
        values.put("refresh_current_minute", refreshCurrentMinute);
        values.put("refresh_minute_distance", refreshMinuteDistance);
        values.put("refresh_steps_distance", refreshMinuteSteps);
        values.put("distance", refreshMinuteDistanceValue);
        values.put("calories", refreshMinuteCaloriesValue);
        database.insert("refresh_table", "id", values);
    }


    /**
     * Makes sure today's heart-rate table exists before readings are saved.
     */
    public void updateRateSQL() {
        // 如果不存在，则新建表
        database.execSQL("create table if not exists " + "rate_table_" + formatDateOffset(0)  + "(id integer primary key,time integer,rate integer )");
    }


    /**
     * Makes sure today's sleep table exists, which inserChange relies on.
     */
    public void updateSleepSQL() {
        database.execSQL("create table if not exists " + "sleep_table_" + formatDateOffset(0) + "(id integer primary key,time integer,color integer )");
    }


    /**
     * Rollover with the date fixed to yesterday: it saves the running totals from preferences into
     * step_total_table under yesterday's date, with an insert or an update.
     */
    public void updateStepSQL() {
        prefs = context.getSharedPreferences(GlobalVariable.SettingSP, 0);
        ContentValues values = new ContentValues();
        values.put("date", formatDateOffset(-1));
        values.put("step", prefs.getInt("steps", 0));
        values.put("calories", prefs.getFloat("calories", 0));
        values.put("distance", prefs.getFloat("distance", 0));
        boolean hasDate = false;
        Cursor cursor = database.query("step_total_table", null, "date=?", new String[]{formatDateOffset(-1)}, null, null, null);
        if (cursor.getCount() > 0) {
            hasDate = true;
        }
        if (!hasDate) {
            database.insert("step_total_table", "id", values);
        } else {
            database.update("step_total_table", values, "date=?", new String[]{formatDateOffset(-1)});
        }

        // Zeroes the running counters and the current-day saved step count; this must come after
        // the snapshot above, or zeros would be saved.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("steps", 0);

        editor.putFloat("distance",0);

        editor.putFloat("calories", 0);
        editor.putInt("unfinish_hour_step", 0);
        editor.putInt("unfinish_hour_value", 0);
        editor.putInt("current_day_saved_step_count", 0);
        editor.commit();
        int tempCurrentDate = prefs.getInt("steps", 0);
        float tempDistance = prefs.getFloat("distance", 0);

        // Creates today's hourly step table so that insertOneHourStep and queryOneHourStepSQL find
        // it.
        database.execSQL("create table if not exists " + "step_table_" + formatDateOffset(0) + "(id integer primary key,time integer,step integer )");
        if (cursor != null) {
            cursor.close();
        }
    }

}
