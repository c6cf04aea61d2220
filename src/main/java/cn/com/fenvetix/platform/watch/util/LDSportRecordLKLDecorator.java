/*
 * Turns one day's sport record from the band SDK into per-hour SportsRecord items, all inside the
 * constructor, which callers then read back through getDate and getRecord. Record items are taken
 * twelve at a time, and each group becomes one hour item. Its run and walk totals are split by
 * each item's step count and turned into distances with the stride lengths from LDStepSize.
 */
package cn.com.fenvetix.platform.watch.util;

import cn.com.fenvetix.platform.device.entity.SportsRecord;

import com.landicorp.android.landibandb3sdk.bean.LDSportRecord;
import com.landicorp.android.landibandb3sdk.bean.LDStepSize;
import com.landicorp.android.landibandb3sdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LDSportRecordLKLDecorator {
    private final String TAG = this.getClass().getSimpleName();
    private LDSportRecord mLDSportRecord;
    private LDStepSize mLDStepSize;
    private Date mDate;

    private List<SportsRecord.SportsRecordHourItem> mSportRecordHourItems;

    public LDSportRecordLKLDecorator(LDSportRecord ldSportRecord, LDStepSize ldStepSize) {
        mLDSportRecord = ldSportRecord;
        mLDStepSize = ldStepSize;
        short year = mLDSportRecord.getYear(); //年份
        byte month = mLDSportRecord.getMonth();//月份
        byte day = mLDSportRecord.getDayOfMonth();//月中的某一天
        int activeCount;//跑步次数
        int activeTime;//跑步时间
        int activeDistance;//跑步距离

        int runCount; //跑步
        int runTime; //跑步时间
        int runDistance;//跑步距离
        int walkCount; //走步
        int walkTime; //走步时间
        int walkDistance;  //走步距离
        // Zero-pads month and day to two digits so the string always matches the yyyyMMdd pattern,
        // e.g. month 3 becomes 03.
        mDate = DateUtils.stringToDate(String.format("%04d%02d%02d", year, month, day), "yyyyMMdd");
        List<SportsRecord.SportsRecordHourItem> hourItems = new ArrayList<>();
        // 每12条记录汇总为一个小时
        for (int n = 0; mLDStepSize != null && n < mLDSportRecord.getSportRecordItems().size(); n += 12) {
            List<LDSportRecord.LDSportRecordItem> ldSportRecordItems = mLDSportRecord.getSportRecordItems().subList(n, n + 12);
            activeCount = 0;//跑步次数
            activeTime = 0;//跑步时间
            activeDistance = 0;//跑步距离
            walkCount = 0;//走步次数
            walkTime = 0;//走步时间
            walkDistance = 0;//走步距离

            //统计
            for (int k = 0; k < ldSportRecordItems.size(); k++) {
                LDSportRecord.LDSportRecordItem elem = ldSportRecordItems.get(k);
                // Items above 600 steps count as running and items from 1 to 600 as walking. Items
                // with zero or fewer steps add nothing, not even time, and each counted item adds
                // 5 to the matching time.
                if (elem.getWalkStep() <= 600 ) {
                    //走步的分界线
                    if(elem.getWalkStep() > 0 && elem.getWalkStep() <= 600 ){
                        walkCount += elem.getWalkStep();
                        walkTime += 5;
                        walkDistance += elem.getWalkStep() * mLDStepSize.getWalkStep();

                    }else if(elem.getWalkStep() > 600 ){
                        //如果这个值大于600步/
                        activeCount += elem.getWalkStep();
                        activeTime += 5;
                        activeDistance += elem.getWalkStep() * mLDStepSize.getRunStep();
                    }
                }else {
                    activeCount += elem.getWalkStep();
                    activeTime += 5;
                    activeDistance += elem.getWalkStep() * mLDStepSize.getRunStep();
                }

            }

            runCount=activeCount; //跑步
            runTime= activeTime; //跑步时间
            // Distance is step count times stride, integer-divided by 100 with the remainder
            // dropped: 1200 walking steps at stride 70 give 84000, then 840.
            runDistance= activeDistance/100;//跑步距离

            SportsRecord.SportsRecordHourItem hourItem = new SportsRecord.SportsRecordHourItem();
            hourItem.setRunCount(runCount);
            hourItem.setRunTime(runTime);
            hourItem.setRunDistance(runDistance);

            hourItem.setWalkCount(walkCount);
            hourItem.setWalkTime(walkTime);
            hourItem.setWalkDistance(walkDistance/100);
            // Distance and calorie are the whole record's totals, copied unchanged onto every hour
            // item rather than split per hour.
            hourItem.setDistance(mLDSportRecord.getDistance());
            hourItem.setCalorie(mLDSportRecord.getCalorie());

            hourItems.add(hourItem);
        }

        mSportRecordHourItems = hourItems;
    }

    public Date getDate() {
        return mDate;
    }

    public List<SportsRecord.SportsRecordHourItem> getRecord() {
        return mSportRecordHourItems;
    }
}
