/*
 * Tests for booking private and group courses, the course details, and choosing how to pay for
 * lessons, all run as member m1 with the helpers of HomeScreenTest. privateCourses and
 * groupCourses open the two list screens and return once the first load has shown up. Tests drive
 * paging with pullUp and pullDown and check toasts and the list mode. They click quickly enough
 * that replies arrive out of order, and check the stale reply is ignored. Results between screens
 * are passed by hand with receiveResult.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import stub.server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 约私教课、约团操课、课程详情和预约、选购买方式
public class CourseBookingTest extends HomeScreenTest {

    private static CaochCourseActvity privateCourses() throws Exception {
        // The storename extra is passed to the screen; the method returns once at least one course
        // row has loaded.
        CaochCourseActvity a = open(CaochCourseActvity.class, new Intent().putExtra("storename", "storename"));
        waitFor(() -> rows(a.findViewById(R.id.listview)) > 0);
        return a;
    }

    private static OppintmentCourseNewActivity groupCourses() throws Exception {
        // fromtype "team" switches the screen to group courses; with two stores and none chosen
        // yet, the first store's name in the title marks the load as done.
        OppintmentCourseNewActivity a = open(OppintmentCourseNewActivity.class, new Intent().putExtra("storename", "storename").putExtra("fromtype", "team"));
        waitFor(() -> "国贸店".equals(text(a, R.id.title_text)));     // 两个门店, 没选过时用第一个
        return a;
    }

    @Test
    public void privateCoachCoursesPageAndOpenTheCourse() throws Exception {
        CaochCourseActvity a = privateCourses();
        PullToRefreshListView list = a.findViewById(R.id.listview);
        assertEquals(1, rows(list));                                  // m1 的俱乐部里只有李俊的私教课
        // A single row is less than a page, so the list allows only pulling from the start.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());   // 不满一页
        a.pullUp();
        // Pulling up anyway only produces the "no more data" toast.
        waitFor(() -> "没有更多数据了".equals(toast()));
        a.pullDown();                                                 // 新的一页回来之前, 过一帧再点还显示着的那一行
        // After pulling down, 20 ms (about one frame) passes and the still-visible old row is
        // clicked before the new page arrives; the list must still settle on one row.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        ListView lv = list.getRefreshableView();
        lv.getChildAt(lv.getHeaderViewsCount()).performClick();
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("李俊", text(row, R.id.tv_coach_name));
        row.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        // Private-course details are opened with type "private" and the course id.
        assertEquals("private", details.getStringExtra("type"));
        assertEquals("p1", details.getStringExtra("courseid"));
    }

    @Test
    public void groupBookingStoresDateTilesCalendarAndList() throws Exception {
        OppintmentCourseNewActivity a = groupCourses();
        PullToRefreshListView list = a.findViewById(R.id.listview);
        assertEquals("今天", text(a, R.id.tv_week_first));
        waitFor(() -> "亲，暂时还没有约课信息!".equals(text(a, R.id.tv_load_msg)));   // 今天没有团课
        a.findViewById(R.id.ll_date_second).performClick();           // 明天: 动感单车、流瑜伽
        waitFor(() -> rows(list) == 2);
        // Name and fee type are joined so one assertion checks both: the first course is charged,
        // the second free.
        assertEquals("动感单车收费", text(row(list, 0), R.id.tv_course_name) + text(row(list, 0), R.id.tv_course_type));
        assertEquals("流瑜伽免费", text(row(list, 1), R.id.tv_course_name) + text(row(list, 1), R.id.tv_course_type));
        // Page 2 is empty, so the two rows stay.
        a.pullUp();                                                   // 第 2 页是空的
        waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(2, rows(list));
        a.findViewById(R.id.ll_date_second).performClick();
        // Tomorrow's reply is still on its way when the day after is clicked; after the sleep and
        // idle, 0 rows shows the late reply was ignored.
        a.findViewById(R.id.ll_date_third).performClick();           // 明天的课还没回来就点后天
        waitFor(() -> "亲，暂时还没有约课信息!".equals(text(a, R.id.tv_load_msg)));
        Thread.sleep(300);                                            // 明天那次的回复也到了
        shadowOf(getMainLooper()).idle();
        assertEquals(0, rows(list));
        // 日历弹框选明天: 第一格变成明天
        a.findViewById(R.id.ll_date_canlender).performClick();
        // The popup is read from the activity field, and its date listener is called directly
        // through reflection.
        CalendarView cv = ((PopupWindow) ReflectionHelpers.getField(a, "canlenderPopwindow")).getContentView().findViewById(R.id.cv_canlender);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ((CalendarView.OnDateChangeListener) ReflectionHelpers.getField(ReflectionHelpers.getField(cv, "mDelegate"), "mOnDateChangeListener"))
                .onSelectedDayChange(cv, tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        // substring(5) cuts the year from yyyy-MM-dd, leaving MM-dd for the first date tile.
        assertEquals(tomorrow.toString().substring(5), text(a, R.id.tv_date_first));
        waitFor(() -> rows(list) == 2);
        // 换门店: 望京店, 记住选择
        a.findViewById(R.id.title_click_view).performClick();
        ListView stores = ReflectionHelpers.getField(a, "pop_listview_club");
        // Row 1 is the second store; choosing it saves its id under storeId, and that store has no
        // classes that day.
        stores.getAdapter().getView(1, null, stores).performClick();
        assertEquals("s2", SharedPreferencesUtils.getStoreMsg(a, "storeId"));
        waitFor(() -> rows(list) == 0 && "望京店".equals(text(a, R.id.title_text)));
    }

    @Test
    public void bookPrivateCourseWithSlotAndFreeGroupCourse() throws Exception {
        CaochCourseActvity courses = privateCourses();
        row(courses.findViewById(R.id.listview), 0).performClick();
        CourseDetailsActivity d = next(courses, CourseDetailsActivity.class);
        assertEquals("私教·减脂塑形", text(d, R.id.title_text));
        d.findViewById(R.id.tv_opp_btn).performClick();
        // Booking without a time shows this toast, and the buy-type popup then opens.
        assertEquals("请选择预约时间", toast());
        waitFor(() -> rows(d.lvCourseType) > 0);                      // 购买方式弹框: 用购买的课时
        clickItem(d.lvCourseType, 0);
        assertEquals("使用购买课", text(d, R.id.tv_course_type_value));
        d.findViewById(R.id.rl_date).performClick();                 // 教练的空闲时段里选第一个
        Intent pick = shadowOf(d).getNextStartedActivity();
        CoachScheduleActivity s = open(CoachScheduleActivity.class, pick);
        PullToRefreshListView slots = s.findViewById(R.id.listview);
        waitFor(() -> rows(slots) > 0);
        // Item positions include the pull-to-refresh header, so position 1 is the first slot, the
        // one picked by clickItem with index 0.
        String slot = (String) slots.getRefreshableView().getItemAtPosition(1);
        clickItem(slots, 0);
        // The schedule screen returns code 300; once delivered, the date field shows the slot with
        // seconds added, e.g. 09:30 becomes 09:30:00.
        assertEquals(300, shadowOf(s).getResultCode());
        shadowOf(d).receiveResult(pick, 300, shadowOf(s).getResultIntent());
        assertEquals(slot + ":00", text(d, R.id.tv_date));
        d.findViewById(R.id.tv_opp_btn).performClick();
        // A successful booking closes the details screen and shows a toast.
        waitFor(d::isFinishing);
        assertEquals("预约成功", toast());

        OppintmentCourseNewActivity group = groupCourses();
        group.findViewById(R.id.ll_date_second).performClick();
        PullToRefreshListView list = group.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 2);
        row(list, 1).performClick();                                  // 流瑜伽, 免费
        CourseDetailsActivity yoga = next(group, CourseDetailsActivity.class);
        assertEquals("免费团操课", text(yoga, R.id.tv_coursetype));
        yoga.findViewById(R.id.rl_phone).performClick();             // 联系门店: 电话弹框
        // The contact row opens a popup whose button shows the store's phone number.
        assertEquals("13900000022", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.btn_phone));
        yoga.findViewById(R.id.tv_opp_btn).performClick();
        waitFor(yoga::isFinishing);
        assertEquals("预约成功", toast());
    }

    @Test
    public void buyTypeChooserReturns101WithThePickedLessons() throws Exception {
        // The coachBuy extra names the course whose lesson packages are listed; the second row is
        // the gift lessons.
        CaochCourseTypeActvity a = open(CaochCourseTypeActvity.class, new Intent().putExtra("coachBuy", "pr1"));
        PullToRefreshListView list = a.findViewById(R.id.listview);
        waitFor(() -> rows(list) >= 2);
        View gift = row(list, 1);
        assertEquals("使用赠送课", text(gift, R.id.tv_course_info));
        assertEquals("剩余2节", text(gift, R.id.tv_course_buy_time));
        gift.performClick();
        // Picking a package returns code 101 with its id and buyType 1 for gift lessons, then
        // finishes the chooser.
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals("pk2", shadowOf(a).getResultIntent().getStringExtra("id"));
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("buyType", -1));
        assertTrue(a.isFinishing());

        // Ten packages for pr9 all come back in one response, so the mode stays pull-from-start
        // and no second page is offered.
        for (int i = 0; i < 10; i++) StandInServer.addPackage("13800000001", "pr9");
        CaochCourseTypeActvity ten = open(CaochCourseTypeActvity.class, new Intent().putExtra("coachBuy", "pr9"));
        waitFor(() -> rows(ten.findViewById(R.id.listview)) == 10);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ((PullToRefreshListView) ten.findViewById(R.id.listview)).getMode());   // 一次就是全部, 上拉只会再加一遍
    }
}
