/*
 * Home tab that loads the member's club account from the server and shows level, progress, counts
 * and an animated experience counter, with entry points to courses, appointments, stores, purchase
 * and QR scanning. The view is inflated once and reused, and onCreateView wires the title bar,
 * fonts, spirit animation and the two server requests. The account response starts a chain:
 * handler launches the spirit animation, which is given handlers, and handlers counts text_number
 * up in steps of aveNum until a message with what 1 shows the final experience. A broadcast
 * receiver, registered in onCreateView and unregistered in onDestroyView, reloads the data on
 * demand.
 */
package cn.com.mitebex.jijia.tabhome;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.MainActivity;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.AccountClubResponse;
import cn.com.mitebex.jijia.response.BuyDataBean;
import cn.com.mitebex.jijia.response.StoreMode;
import cn.com.mitebex.jijia.response.clubMode;
import cn.com.mitebex.jijia.sensor.SersorEvent;
import cn.com.mitebex.jijia.spirit.SpiritAnimation;
import cn.com.mitebex.jijia.spirit.SpiritILAnimation;
import cn.com.mitebex.jijia.utils.CalazovaPreferenceManager;
import cn.com.mitebex.jijia.utils.JumpUtils;
import cn.com.mitebex.jijia.utils.Logger;
import cn.com.mitebex.jijia.utils.MyDialogStyle;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sloop.utils.fonts.FontsManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.xutils.common.Callback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import zxing.app.CaptureActivity;

/**
 * 首页Fragment
 */

public class HomePageFragment extends Fragment implements View.OnClickListener, Callback.CommonCallback<AccountClubResponse> {


    private static String TAG = HomePageFragment.class.getSimpleName();

    private View view;
    private TitleManager titleManaget;
    private ImageView click_image;
    private View parent_layouts;
    private View title_click_view;
    private ListView pop_listview;
    private PopAdapter adapter;
    private PopupWindow popupWindow;
    boolean tag_flag = false;
    private Matrix matrix;
    private EventBus eventBus;
    /**
     * Target angle for the title arrow: rotate (180) flips it when the store popup opens, and
     * rotate * 2 (360) turns it back when the popup closes.
     */
    int rotate = 180;
    boolean clickFlag = false;
    @ViewInject(R.id.textprogress)
    private TextView textprogress;
    /**
     * Popup size in pixels, passed to the PopupWindow constructor and used to centre the popup
     * across the screen width.
     */
    private int pouWidth = 500;
    private int pouHeight = 600;
    private String storeid = null;
    private List<StoreMode> storeList;
    private DataService dataService;
    private SpiritAnimation fllowerAnimation;
    /**
     * Last account status from the server; -200 only until the first response arrives, and 0 means
     * success.
     */
    int status = -200;
    String msg;
    /**
     * Last progress step count posted to handler; it starts at -1 so the first response starts the
     * animation unless its step count is itself -1.
     */
    private int tempRaio = -1;
    private int screenWidth;
    private int viewXP;
    private ImageView gifview;
    private RelativeLayout rlt_animation_layout;

    MyReiceiver myReiceiver;
    Camera open;

    private View alertView;
    private List<clubMode> goStorelist;
    private Dialog clubdialog;
    private String clubname;
    private String light;
    private Sensor ligthSensor;
    private String voice;
    private SensorManager sm;
    private SensorEventListener guangxianListener;
    private Sensor lightIntensity;
    private TextView expText;
    private int screenHeight;
    private WebView id_js_html;
    private SpiritILAnimation xAnimation;
    private Intent intentService;

    @ViewInject(R.id.tv_more)
    private TextView tv_more;
    @ViewInject(R.id.text_free_course_number)
    private TextView text_free_course_number;
    @ViewInject(R.id.tv_train_name)
    private TextView tv_train_name;
    @ViewInject(R.id.text_number)
    private TextView text_number;
    @ViewInject(R.id.tv_pcoursenum)
    private TextView tv_pcoursenum;
    @ViewInject(R.id.tv_sign_number)
    private TextView tv_sign_number;
    @ViewInject(R.id.tv_finishcourse_number)
    private TextView tv_finishcourse_number;
    @ViewInject(R.id.tv_class_hour)
    private TextView tv_class_hour;
    @ViewInject(R.id.tv_trian_rank)
    private TextView tv_trian_rank;
    @ViewInject(R.id.layout_opp_private_course)
    private RelativeLayout layout_opp_private_course;
    @ViewInject(R.id.layout_appointment)
    private RelativeLayout layout_appointment;
    @ViewInject(R.id.layout_go_store)
    private RelativeLayout layout_go_store;
    @ViewInject(R.id.btn_login)
    private ImageView btnLogin;

    /**
     * Running value shown in text_number while the experience counter animates; handlers raises it
     * by aveNum per message.
     */
    private long cnum = 0;

    /**
     * 是否允许线上购买
     */
    private boolean isOnLineBuy;

    /**
     * Receives the step count computed in onSuccess as msg.what, hides the placeholder gif and
     * starts the spirit animation with that count and a start point viewXP pixels from the origin
     * on both axes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            gifview.setVisibility(View.GONE);
            gifview.clearAnimation();
            fllowerAnimation.startAnimation(gifview, msg.what, viewXP, viewXP);
            super.handleMessage(msg);
        }
    };
    /**
     * Handed to the spirit animation in initSpirit. A message with what 1 shows the final
     * experience and resets the counter state for the next load; any other message shows cnum and
     * then advances it by aveNum.
     */
    private Handler handlers = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if(msg.what == 1){
                text_number.setText("" + experience);
                aveNum = 0;
                experience =0;
                cnum = 0;
            }else {
                text_number.setText("" + cnum);
                cnum += aveNum;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Experience added per animation step: total experience divided by the progress percentage,
     * e.g. 500 points at 25 percent gives 20 per step.
     */
    private long aveNum;
    private long experience;
    private SensorManager mSensorManager;


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // Inflation and injection happen only once, so later onCreateView calls reuse the same
            // view and keep the values already shown.
            view = inflater.inflate(R.layout.fragment_homepage, container, false);
            ViewUtils.inject(this, view);
            inittitle();
            initview();

        }
        // A reused view may still be attached to the container of the previous view creation, and
        // a view can have only one parent, so it is detached before being returned.
        ViewGroup mParent = (ViewGroup) view.getParent();
        if (mParent != null) {
            mParent.removeView(view);
        }

        // The club dialog is built only when the application already holds a club list; the
        // go-store click checks the same list before showing it.
        goStorelist = ApplicationInfo.getInstance().getGoStorelist();
        if (goStorelist != null) {
            clubdialog = dialog(goStorelist);
        }

        // Registered on every view creation, paired with the unregister in onDestroyView.
        registerBroadcast();
        return view;
    }

    /**
     * Configures the title bar, keeps references to its arrow, bar and clickable title, builds the
     * store popup anchored on the title, and registers with the default EventBus.
     */
    public void inittitle() {
        titleManaget = new TitleManager(view, "", this);
        titleManaget.hideImageView(0);
        titleManaget.showImageView(1, R.drawable.arrow_left_nomal);
        titleManaget.hideImageView(1);

        click_image = titleManaget.click_image;
        parent_layouts = titleManaget.parent_layouts;
        title_click_view = titleManaget.title_click_view;
        initPopupWindow(title_click_view);// 标题点击要用的门店弹框

        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    /**
     * Wires the five click targets, reads screen and spacing metrics, starts the placeholder gif
     * and sets fonts and the spirit animation. getData must run before getOnlineBuy, because
     * getData creates the dataService that getOnlineBuy uses.
     */
    public void initview() {
        layout_go_store.setOnClickListener(this);
        layout_appointment.setOnClickListener(this);
        layout_opp_private_course.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        // Replaced by the display width in initSpirit, which runs later in this method.
        screenWidth = CalazovaPreferenceManager.getScreenWidth(getActivity());
        viewXP = ToolBox.dip2px(getActivity(), 40);
        expText = (TextView) view.findViewById(R.id.expText);
        gifview = (ImageView) view.findViewById(R.id.gifview);

        Glide.with(this).load(R.drawable.ag).into(gifview);

        rlt_animation_layout = (RelativeLayout) view.findViewById(R.id.rlt_animation_layout);
        rlt_animation_layout.setVisibility(View.VISIBLE);
        alertView = view.findViewById(R.id.alertView);
        initFonts();
        initSpirit();

        getData();

        getOnlineBuy();
    }

    /**
     * Asks the server whether online purchase is enabled and switches tv_more between buy and
     * scan, showing btnLogin only when purchase is on. On error, cancel or a null body nothing
     * changes, so isOnLineBuy stays false and tv_more keeps scanning.
     */
    private void getOnlineBuy() {
        dataService.getOnlineBuy(new Callback.CommonCallback<BuyDataBean>() {
            @Override
            public void onSuccess(BuyDataBean buyDataBean) {
                Log.e(TAG, "online buy ------->" + buyDataBean);
                if (buyDataBean != null) {
                    isOnLineBuy = buyDataBean.getData();
                    // 默认扫一扫
                    tv_more.setText(isOnLineBuy ? "购买" : "扫一扫");
                    // 登录隐藏
                    btnLogin.setVisibility(isOnLineBuy ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 初始化字体
     */
    private void initFonts() {
        // Views are grouped under the font file loaded just before them: text labels under the
        // light face, numeric fields under the number face, so the order of these calls matters.
        FontsManager.initFormAssets(getActivity(), "fonts/SourceHanSansCN-Light.otf");
        FontsManager.changeFonts(view.findViewById(R.id.rudianText));
        FontsManager.changeFonts(view.findViewById(R.id.TextView04));
        FontsManager.changeFonts(view.findViewById(R.id.TextView05));
        FontsManager.changeFonts(view.findViewById(R.id.TextView06));
        FontsManager.changeFonts(view.findViewById(R.id.TextView07));
        FontsManager.changeFonts(view.findViewById(R.id.TextView08));
        FontsManager.changeFonts(tv_train_name);
        FontsManager.changeFonts(tv_more);

        FontsManager.initFormAssets(getActivity(), "fonts/num.ttf");
        FontsManager.changeFonts(text_number);
        FontsManager.changeFonts(textprogress);
        FontsManager.changeFonts(tv_sign_number);
        FontsManager.changeFonts(tv_finishcourse_number);
        FontsManager.changeFonts(tv_class_hour);
        FontsManager.changeFonts(tv_trian_rank);
        FontsManager.changeFonts(expText);
    }

    /**
     * Reads the display size and gives the spirit animation its shared handlers, the screen width
     * and a drawing height of a third of the screen plus 20 pixels, e.g. 1920 high gives 660.
     */
    private void initSpirit() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        fllowerAnimation = (SpiritAnimation) view.findViewById(R.id.fllowerAnimation);
        fllowerAnimation.init(getActivity(), MainActivity.handler, handlers, screenWidth, screenHeight / 3 + 20);
        // The area also holds the curve, which sags up to arcdis (70 px) below that height.
        rlt_animation_layout.getLayoutParams().height = screenHeight / 3 + 20 + 70;
    }

    /**
     * Registers a light sensor listener that keeps the latest reading in light as a string.
     */
    private void getlightServer() {
        sm = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        ligthSensor = sm.getDefaultSensor(Sensor.TYPE_LIGHT);    //获取光线传感器
        sm.registerListener(new MySensorListener(), ligthSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * Routes clicks from the five home entries, the title bar right image and the clickable title
     * that opens the store popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_opp_private_course://找课程
                Intent courseIntent = new Intent(getActivity(), CaochCourseActvity.class);
                courseIntent.putExtra("storename", "storename");
                courseIntent.putExtra("clubname", clubname);
                getActivity().startActivity(courseIntent);
                break;
            case R.id.layout_appointment://约课程
                Intent intent = new Intent(getActivity(), OppintmentCourseNewActivity.class);
                intent.putExtra("storename", "storename");
                intent.putExtra("clubname", clubname);
                intent.putExtra("fromtype", "team");// 团操课, 约课列表读 fromtype
                getActivity().startActivity(intent);
                break;
            case R.id.layout_go_store://去商店
                // Exactly one club opens its store directly, several clubs open the selection
                // dialog, and none shows a toast.
                if (goStorelist != null
                        && goStorelist.size() == 1) {
                    clubMode clubMode = goStorelist.get(0);
                    Intent storeintent = new Intent(getActivity(), GoStoreDialogActivity.class);
                    storeintent.putExtra("clubid", clubMode.getClubid());
                    getActivity().startActivity(storeintent);
                } else if (goStorelist != null && goStorelist.size() > 1) {
                    clubdialog.show();
                } else {
                    ToolBox.showToast(getActivity(), "您还没有俱乐部");
                }

                break;
            case R.id.tv_more:
                // When purchase is enabled tv_more opens the purchase screen; otherwise it starts
                // the camera permission check and then the scanner.
                if (isOnLineBuy) {
                    JumpUtils.JumpTo(getActivity(), BuyCourseActivity.class);
                } else {
                    requestPermission();
                }
                break;
            case R.id.right_image:
                MyDialogStyle myDialogStyle = new MyDialogStyle(getActivity(), "您的课程", "《肢体动作协调性训练》", "评价", "好的");
                myDialogStyle.SetMyDialogListener(new MyDialogStyle.myDialogStyleinter() {
                    @Override
                    public void Confirm() {

                    }

                    @Override
                    public void Cancel() {

                    }
                });

                break;
            case R.id.title_click_view:
                // Without a store list the popup stays closed. The title is disabled while the
                // popup shows and is enabled again by a touch on the popup content or a store
                // choice.
                if (!popupWindow.isShowing()) {
                    //设置箭头旋转
                    if (storeList == null) {
                        return;
                    }
                    adapter.updatePopAdapter(storeList);
                    title_click_view.setEnabled(false);
                    // Centres the popup horizontally, e.g. a 1080 pixel screen leaves 580 spare
                    // pixels and an x offset of 290.
                    int spareWidth = screenWidth - pouWidth;
                    // Places the popup one and a half title heights from the top, e.g. a measured
                    // height of 100 gives y 150.
                    int yposition = getHeight(parent_layouts);
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, spareWidth / 2, yposition * 3 / 2
                    );
                    animation(rotate);
                } else {
                    animation(rotate * 2);
                    popupWindow.dismiss();
                }
                break;
            // The login button also goes through the camera permission check and then to the
            // scanner.
            case R.id.btn_login:
                requestPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the QR capture screen.
     */
    private void scanCode() {
        JumpUtils.JumpTo(getActivity(), CaptureActivity.class);
    }

    /**
     * 动态获取相机权限
     */

    private void requestPermission() {
        //判断当前Android版本是否大于等于23
        if (Build.VERSION.SDK_INT >= 23) {
            //检查该权限是否已经获取
            int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            //权限是否已经 授权 GRANTED---授权 DINIED---拒绝
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // A true rationale means the user refused before, so a toast points to
                    // settings instead of asking again.
                    Toast.makeText(getActivity(), "对不起，您拒绝了相机权限，请在设置开启相关权限", Toast.LENGTH_SHORT).show();

                } else {
                    //申请授权，第一个参数为要申请用户授权的权限；第二个参数为requestCode 必须大于等于0，主要用于回调的时候检测，匹配特定的onRequestPermissionsResult。
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
                }
            } else {
                //已获取权限时仍检查相机能否打开
                if (cameraIsCanUse()) {
                    // Even with permission granted, the camera is probed first, and scanning
                    // starts only if it actually opens.
                    scanCode();
                } else {
                    Toast.makeText(getActivity(), "对不起，您拒绝了相机权限，请在设置开启相关权限", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Below API 23 permissions are granted at install, so scanning starts directly.
            scanCode();
        }
    }

    /**
     * 返回true 表示可以使用 返回false表示不可以使用
     *
     */
    public boolean cameraIsCanUse() {
        // Opens the default camera and writes back its own parameters; any exception during open
        // or setup means unusable.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The probe releases the camera so the capture screen can open it next; a failing release
        // does not change the result.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    /**
     * 判断是否为魅族手机
     */
    private boolean isFlyme() {
        String brand = Build.BRAND;//手机厂商
        if (brand.contains("Meizu")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles request code 10 from requestPermission; only the first result is checked because
     * only the camera permission was requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanCode();
                    Log.d("有权限进入回调", "有权限进入回调");
                } else {
                    Toast.makeText(getActivity(), "对不起，您拒绝了相机权限,请在设置开启相关权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Builds the store popup once at pouWidth by pouHeight with a list backed by adapter;
     * focusable so it receives touches.
     */
    public void initPopupWindow(View anchor) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View contentView = mLayoutInflater.inflate(R.layout.popupwindow_menu, null);
        popupWindow = new PopupWindow(contentView, pouWidth, pouHeight);
        pop_listview = (ListView) contentView.findViewById(R.id.pop_listview);
        adapter = new PopAdapter();
        pop_listview.setAdapter(adapter);
        popupWindow.update();
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popupWindow_style);

        // Any touch on the popup content closes it, turns the arrow back and enables the title
        // again; returning false lets the list still handle the touch.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                animation(rotate * 2);
                title_click_view.setEnabled(true);
                return false;
            }
        });
    }

    /**
     * Adapter for the store popup; each row shows a store name, and choosing a row shows that
     * store's figures and name in the title.
     */
    public class PopAdapter extends BaseAdapter {

        private List<StoreMode> listStore = new ArrayList<StoreMode>();

        public void updatePopAdapter(List<StoreMode> list) {
            // Null or empty lists are ignored, so the popup keeps its previous stores.
            if (list == null || list.size() <= 0) return;
            listStore.clear();
            listStore.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return listStore.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a ViewHolder kept in the row's tag to avoid repeated
            // findViewById calls.
            PopAdapter.ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hpf_pop_listview_item, null);
                holder = new PopAdapter.ViewHolder();
                holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
                convertView.setTag(holder);
            } else {
                holder = (PopAdapter.ViewHolder) convertView.getTag();
            }
            final StoreMode bean = listStore.get(position);
            holder.tv_context.setText(bean.getStorename());
            // The click listener is set again on each bind, because a recycled row may now hold a
            // different position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_number.setText(listStore.get(position).getLoginnum());
                    text_free_course_number.setText("共有" + (listStore.get(position).getIclassnum()) + "堂免费课");
                    titleManaget.setTitleText(listStore.get(position).getStorename());

                    popupWindow.dismiss();
                    animation(rotate * 2);
                    title_click_view.setEnabled(true);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView tv_context;
        }

    }

    /**
     * Animates the title arrow to an absolute angle over 500 ms, and when the animation ends also
     * applies the same rotation to the image matrix.
     */
    public void animation(final int rotate) {
        ViewPropertyAnimator.animate(click_image).rotation(rotate).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                matrix = click_image.getImageMatrix();
                matrix.setRotate(rotate);

                click_image.setImageMatrix(matrix);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Measures with UNSPECIFIED specs so the view reports its natural height even before layout
     * has run.
     */
    public int getHeight(View view) {
        int h = 0;
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h1);
        h = view.getMeasuredHeight();
        return h;
    }

    /**
     * Creates a new DataService for each load and requests the club account, with this fragment as
     * the callback; it is also called from the update broadcast.
     */
    public void getData() {
        dataService = new DataService();
        dataService.ClubAccount_GG(getActivity(), null, 0, this);
    }


    /**
     * Shows the account figures when status is 0, otherwise shows the server message and keeps the
     * values already on screen. Then it computes the step size for the experience counter and
     * starts the animation when the progress changed.
     */
    @Override
    public void onSuccess(AccountClubResponse response) {

        status = response.getStatus();
        msg = response.getMsg();

        if (status != 0) {
            ToolBox.showToast(getActivity(), msg);
            return;
        }

        // From grade 60 up, the level is capped at Lv 60 with a fixed 99.5 percent instead of the
        // server's difference.
        if (response.getMygrade() >= 60) {
            tv_trian_rank.setText("Lv " + 60);
            textprogress.setText("(" + getDouble(99.5) + "%)");

        } else {
            tv_trian_rank.setText("Lv " + response.getMygrade());
            textprogress.setText("(" + getDouble(response.getDifference() * 100) + "%)");
        }

        // alertView acts as a badge shown only while pcoursenum is positive.
        if (response.getPcoursenum() > 0) {
            tv_pcoursenum.setText(String.valueOf(response.getPcoursenum()));
            alertView.setVisibility(View.VISIBLE);
        } else {
            tv_pcoursenum.clearComposingText();
            alertView.setVisibility(View.GONE);
        }

        tv_train_name.setText(response.getMytitle());

        tv_sign_number.setText(response.getSigning() + "");

        tv_finishcourse_number.setText(response.getAccomplish() + "");

        tv_class_hour.setText(response.getPeriod() + "");

        //按进度百分比计算经验值每步增量
        int ipoints = (int) (response.getDifference() * 100);
        // ipoints is the progress as a whole percentage, truncated, e.g. a difference of 0.257
        // gives 25.
        experience = response.getExperience();

        // With no positive progress there is no step count to divide by, so the final experience
        // is shown directly.
        if(ipoints <= 0){

            aveNum = 0;
            text_number.setText("" + experience);
        }else {
            aveNum = response.getExperience() / ipoints;
        }
        // Only a change in progress starts the animation again, so a reload with the same
        // percentage leaves it alone.
        if (ipoints != tempRaio) {
            handler.sendEmptyMessageDelayed(ipoints, 500);
        }
        tempRaio = ipoints;

    }

    /**
     * Rounds half up to two decimals, e.g. 45.678 gives 45.68. BigDecimal built from a double
     * keeps its exact binary value, so a value that looks like a tie may round down.
     */
    public double getDouble(double dou) {
        BigDecimal b = new BigDecimal(dou);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * Builds a dialog listing the clubs. It cannot be dismissed by back or by an outside touch,
     * only by cancel or by choosing a club, which opens that club's store.
     */
    public Dialog dialog(List<clubMode> list) {
        final Dialog dialog = new Dialog(getActivity(), R.style.selectorDialog);

        // 定义布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.club_dialog, null);
        ListView clubListView = (ListView) view.findViewById(R.id.club_listview);
        TextView cancelButton = (TextView) view.findViewById(R.id.text_cancle_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {// 取消按钮
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        if (list != null) {
            clubListView.setAdapter(new MyAdapter(list));
        } else {
            clubListView.setAdapter(new MyAdapter(new ArrayList<clubMode>()));
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }


    /**
     * Cancel, error and finish each send message 1 to the activity's shared handler.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {

        MainActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Errors show a retry toast and are logged with the activity class name.
        ToolBox.showToast(getActivity(), "服务器连接失败，请重试");
        Logger.e("onerror", this.getActivity().getClass().toString() + "--------->" + ex.getMessage());
        MainActivity.handler.sendEmptyMessage(1);

    }

    @Override
    public void onFinished() {
        MainActivity.handler.sendEmptyMessage(1);
    }

    /**
     * Adapter for the club dialog, holding the list it was given without copying it.
     */
    public class MyAdapter extends BaseAdapter {

        private List<clubMode> listClubTypeList = new ArrayList<clubMode>();

        public MyAdapter(List<clubMode> listClubTypeList) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.club_listview_item, null);
                holder = new ViewHolder();
                holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A failure while binding a row is swallowed, leaving the row with whatever text it
            // showed before.
            try {
                clubMode clubMode = listClubTypeList.get(position);
                holder.tv_context.setText(clubMode.getClubname());
            } catch (Exception e) {

            }

            // Clicking a row opens that club's store and closes the club dialog.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clubMode clubMode = listClubTypeList.get(position);
                    Intent intent = new Intent(getActivity(), GoStoreDialogActivity.class);
                    intent.putExtra("clubid", clubMode.getClubid());
                    getActivity().startActivity(intent);
                    clubdialog.dismiss();
                }
            });
            return convertView;
        }


    }

    /**
     * Row holder used by MyAdapter; PopAdapter uses its own nested holder.
     */
    public class ViewHolder {

        TextView tv_context;

    }


    @Override
    public void onResume() {
        super.onResume();
        YouMengSTA.getInstance().Fragment_onResume(getClass().getName());
    }

    /**
     * Listens for the update action so other parts of the app can make this tab reload its data.
     */
    private void registerBroadcast() {

        IntentFilter filter = new IntentFilter("com.cn.update.home");
        myReiceiver = new MyReiceiver();
        getActivity().registerReceiver(myReiceiver, filter);

    }

    //监听数据状态
    public class MyReiceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast runs a full reload through getData.
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMengSTA.getInstance().Fragment_onPause(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DestoryAction();
        // Removes the receiver registered in onCreateView, so each view creation registers exactly
        // one receiver.
        getActivity().unregisterReceiver(myReiceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //注销
    public void DestoryAction() {
        // eventBus is null only when inittitle has not run.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    /**
     * Keeps the latest decibel value from the sensor event, and falls back to "0" for an empty
     * voice or an unset light reading.
     */
    @Subscribe
    public void onEventMainThread(SersorEvent sersorEvent) {
        voice = sersorEvent.getDecibels();
        if (ToolBox.isEmpty(voice)) {
            voice = "0";
        }
        if (ToolBox.isEmpty(light)) {
            light = "0";
        }

    }

    public class MySensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The first value of a light sensor event is the illuminance in lux.
            float lux = event.values[0];
            light = String.valueOf(lux);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


}
