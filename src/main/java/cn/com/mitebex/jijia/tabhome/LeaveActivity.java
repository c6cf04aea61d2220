/*
 * Lets a member request leave on an activated membership card. On creation it fetches the member's
 * cards, keeps the activated ones, and offers three pickers: card, start date and number of days.
 * The card picker's chosen index (option) points into two lists kept in step, clublist and
 * optionsItemsCard, and it also unlocks the day picker, whose choices run from 1 to the card's
 * remaining leave days. The submit button checks the three text fields, shows a waiting dialog and
 * posts the request with the activity as callback. onFinished closes that dialog, and a status of
 * 0 shows a success dialog that closes the screen.
 */
package cn.com.mitebex.jijia.tabhome;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.AccountMembershiptypeResponse;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.utils.CommonDialogUtils;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.xutils.common.Callback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the network callback for the leave submission itself; the card list request uses the
 * separate callBack field instead.
 */
public class LeaveActivity extends SuperActivity implements Callback.CommonCallback<BaseResponse> {

    private RelativeLayout choose_phone_rl;
    private RelativeLayout take_photo_rl;
    private PopupWindow popupWindow;
    private View popView;
    private RelativeLayout photo_cancle_rl;

    @ViewInject(R.id.tv_club_name)
    TextView tv_club_name;

    @ViewInject(R.id.tv_time)
    TextView tv_time;

    @ViewInject(R.id.tv_days)
    TextView tv_days;

    @ViewInject(R.id.tv_leave_btn)
    TextView tv_leave_btn;

    @ViewInject(R.id.rl_card)
    RelativeLayout rl_card;

    @ViewInject(R.id.rl_time)
    RelativeLayout rl_time;

    @ViewInject(R.id.rl_day_number)
    RelativeLayout rl_day_number;

    /**
     * Index of the chosen card, written by the card picker; it indexes clublist and
     * optionsItemsCard alike because both are filled in the same loop.
     */
    private int option;

    private TimePickerView pwTime;
    private OptionsPickerView cardPopup;
    private OptionsPickerView daysPopup;

    private TitleManager titleManger;

    /**
     * Every card returned by the server, activated or not; only the activated ones are copied into
     * clublist.
     */
    private List<AccountMembershiptypeResponse.ClublistBean> mClublist = new ArrayList<>();
    /**
     * Activated cards only, in the same order as the names in optionsItemsCard, so a picker index
     * selects the matching bean.
     */
    private List<AccountMembershiptypeResponse.ClublistBean> clublist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_layout);
        // The card fetch starts before the pickers are built; its reply only fills lists, so it
        // does not depend on the pickers existing yet.
        getData();
        initPopTime();
    }

    /**
     * Submits the leave request, and the activity itself receives the reply through onSuccess,
     * onError and onFinished. leavestarttime is the yyyy-MM-dd text from the date picker and
     * leavedays the number parsed from the day label.
     */
    public void getData(String membershipbuyid, String clubid, String leavestarttime, int leavedays) {
        new DataService().LeavedAccount_GG(this, null, 0, this, membershipbuyid, clubid, leavestarttime, leavedays);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_left_text:
                finish();
                break;
            case R.id.rl_card: //选会籍卡

                // The card names exist only after the card fetch has succeeded; before that, or
                // when no card is activated, a toast is shown instead of an empty picker.
                if (optionsItemsCard != null && optionsItemsCard.size() != 0) {
                    cardPopup.setPicker(optionsItemsCard);
                    cardPopup.setCyclic(false);
                    cardPopup.show();
                } else {
                    ToolBox.showToast(this, "暂无会籍卡");
                }
                break;
            case R.id.rl_time:
                pwTime.show();
                break;
            case R.id.rl_day_number:

                // cardFlag turns true only in the card picker's listener, so option points at a
                // chosen card here.
                if (cardFlag) {
                    // The day list is rebuilt on each open because it depends on the card
                    // currently chosen.
                    optionsItemsDays = new ArrayList<>();
                    if (TextUtils.isEmpty(clublist.get(option).leaveddate + "")) {
                        clublist.get(option).setLeaveddate(0);
                    }


                    if (clublist.get(option).getLeaveddate() == 0) {
                        ToolBox.showToast(this, "没有可用的请假天数");
                        return;
                    } else {
                        // Builds one label per allowed day, so 3 remaining days gives "1 天", "2
                        // 天", "3 天"; the picker index plus one is the day count.
                        for (int i = 1; i <= clublist.get(option).getLeaveddate(); i++) {
                            optionsItemsDays.add(i + " 天");
                        }
                    }
                    daysPopup.setPicker(optionsItemsDays);
                    daysPopup.setCyclic(false);
                    daysPopup.show();
                } else {
                    ToolBox.showToast(this, "请先选择会籍卡");
                    return;
                }
                break;

            case R.id.tv_leave_btn:
                // Each check compares with the text a field holds before a choice: empty for card
                // and days, the prompt text for the start time. tv_days is emptied again whenever
                // a new card is picked.
                if (tv_club_name.getText().toString().equals("")) {
                    ToolBox.showToast(this, "请选择会籍卡");
                    return;
                } else if (tv_time.getText().toString().equals("选择开始时间")) {
                    ToolBox.showToast(this, "请选择开始时间");
                    return;
                } else if (tv_days.getText().toString().equals("")) {
                    ToolBox.showToast(this, "请选择请假天数");
                    return;
                }
                // The waiting dialog opened here is closed in onFinished, which runs after a reply
                // or an error.
                ProgressDialogManager.showWaiteDialog(this, "正在提交数据...");
                // The day count comes from the label: "3 天" split on 天 gives "3 ", which is
                // trimmed and parsed to 3.
                getData(clublist.get(option).getMembershipbuyid(), clublist.get(option).getClubid(), tv_time.getText().toString(), Integer.parseInt(tv_days.getText().toString().split("天")[0].trim()));

                break;
        }
    }

    @Override
    public void initTitle() {
        titleManger = new TitleManager(this, "", this);
        titleManger.setTitleText("请假");
    }

    /**
     * Requests the member's cards; the reply goes to callBack, not to the activity's own
     * onSuccess.
     */
    private void getData() {
        new DataService().MembershiptypeAccount_GG(this, null, 0, callBack);
    }

    /**
     * Stays false until a card is picked, which blocks the day picker until then.
     */
    private boolean cardFlag = false;
    private Callback.CommonCallback<AccountMembershiptypeResponse> callBack = new Callback.CommonCallback<AccountMembershiptypeResponse>() {
        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToolBox.showToast(LeaveActivity.this, "服务器连接失败,请重试");
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(AccountMembershiptypeResponse response) {
            // Status 0 means success; any other status shows the server's message and leaves the
            // lists unchanged.
            if (response.getStatus() == 0) {
                if (optionsItemsCard != null) {
                    optionsItemsCard.clear();
                }
                if (mClublist != null) {
                    mClublist.clear();
                }
                mClublist.addAll(response.getClublist());
                // Only activated cards are offered, and the name and the bean are added together
                // so their indexes match.
                for (int i = 0; i < mClublist.size(); i++) {

                    if (mClublist.get(i).activate) {
                        optionsItemsCard.add(mClublist.get(i).cardname);
                        Logger.i("LeaveActivity", mClublist.get(i).cardname);
                        clublist.add(mClublist.get(i));
                    }
                }

            } else {
                ToolBox.showToast(LeaveActivity.this, response.getMsg());
            }

        }
    };
    /**
     * Display names for the card picker, one per entry of clublist.
     */
    private ArrayList<String> optionsItemsCard = new ArrayList<>();
    private ArrayList<String> optionsItemsDays;

    @Override
    public void initView() {
        // Fields marked @ViewInject are null until this injection, so the listeners must be set
        // after it.
        ViewUtils.inject(this, this);
        rl_card.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_day_number.setOnClickListener(this);
        tv_leave_btn.setOnClickListener(this);
    }


    private void initPopTime() {

        // Date picker for the start day; its choice is shown in tv_time and later sent as the
        // start time.
        pwTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        pwTime.setRange(1950, 2100);
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_time.setText(getTime(date));
            }
        });
        // Lets the date wheels wrap around from the last value back to the first.
        pwTime.setCyclic(true);

        cardPopup = new OptionsPickerView(this);
        cardPopup.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first wheel is used; its index is kept so submission and the day picker
                // read the same card.
                option = options1;
                tv_club_name.setText(optionsItemsCard.get(options1));
                // Clears the previously chosen days, since the new card may allow fewer.
                tv_days.setText("");
                cardFlag = true;
            }
        });
        daysPopup = new OptionsPickerView(this);
        daysPopup.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_days.setText(optionsItemsDays.get(options1));
            }
        });

    }

    /**
     * 获得yyyy-MM-dd格式的字符串时间
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Dims or restores the whole window by setting its alpha, from 0 for transparent to 1 for
     * opaque; poponDismissListener resets it to 1.
     */
    public void backgroundAlpha(float v) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = v;
        getWindow().setAttributes(attributes);
    }


    private Dialog cardDialog;

    /**
     * Builds, but does not show, a bottom dialog that lists the activated cards as club name and
     * card type. Both buttons only dismiss it, and it cannot be closed by tapping outside or
     * pressing back.
     */
    public Dialog cardDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_style_bottom_to_top_animation);
        View view = LayoutInflater.from(this).inflate(R.layout.leave_commom_dialog_layout, null);
        TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView listView = (ListView) view.findViewById(R.id.listview);
        if (clublist != null) {
            listView.setAdapter(new MyAdapter(clublist));
        } else {
            listView.setAdapter(new MyAdapter(new ArrayList<AccountMembershiptypeResponse.ClublistBean>()));

        }

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 请假状态
     */
    private int status = -200;

    @Override
    public void onSuccess(BaseResponse response) {
        // Keeps the last submission status; it stays -200 until a reply arrives.
        status = response.getStatus();


        // On success the dialog's confirm button closes this screen, while cancel does nothing.
        if (status == 0) {
            CommonDialogUtils.getInstance().simpleDialog(this, new CommonDialogUtils.DialogListener() {
                @Override
                public void confirm() {
                    finish();
                }

                @Override
                public void cancle() {
                }
            }, "请假成功", "祝您假期愉快!", "返回首页");
        } else {
            ToolBox.showToast(LeaveActivity.this, response.getMsg());
        }


    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToolBox.showToast(LeaveActivity.this, "服务器连接失败,请重试");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    /**
     * Runs after a reply or an error, so the waiting dialog shown by the submit button is closed
     * either way.
     */
    @Override
    public void onFinished() {
        ProgressDialogManager.cancelWaiteDialog();
    }

    /**
     * Adapter for cardDialog's list; getView reads rows from the held list by position.
     */
    public class MyAdapter extends BaseAdapter {

        private List<AccountMembershiptypeResponse.ClublistBean> listClubTypeList = new ArrayList<>();

        public MyAdapter(List<AccountMembershiptypeResponse.ClublistBean> listClubTypeList) {
            this.listClubTypeList = listClubTypeList;
        }

        @Override
        public int getCount() {
            return listClubTypeList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (contentView == null) {
                contentView = LayoutInflater.from(LeaveActivity.this).inflate(R.layout.hpf_pop_listview_item, null);
                holder = new ViewHolder();
                holder.tv_context = (TextView) contentView.findViewById(R.id.tv_context);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }


            // Any exception while filling a row is swallowed, and the row keeps whatever text the
            // recycled view held.
            try {
                AccountMembershiptypeResponse.ClublistBean clublistBean = listClubTypeList.get(i);
                holder.tv_context.setText(clublistBean.getClubname() + " " + clublistBean.getCardtype());
            } catch (Exception e) {

            }
            return contentView;
        }
    }

    /**
     * Restores full window opacity when a popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public class ViewHolder {
        TextView tv_context;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume keyed by its class name; onPause sends the matching pause.
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }
}
