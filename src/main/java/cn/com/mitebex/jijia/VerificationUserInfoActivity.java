/*
 * Collects a new account's name, sex, birthday, height, weight and optional avatar, prefilled from
 * JSON passed in the launching intent, and sends them to the server through DataService. Sex is
 * picked from a bottom popup that dims the window while it is open, and the birthday comes from a
 * date picker built on first use. An avatar goes from a gallery pick or a camera shot into a crop,
 * and the crop is saved to a JPEG whose path joins the request. The activity is itself the xUtils
 * callback for the request. A success with clubs opens RegisterActivity carrying tempid and phone,
 * while back navigation returns to VerificationCodeActivity.
 */
package cn.com.mitebex.jijia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountUpdateinfoRequest;
import cn.com.mitebex.jijia.response.AccountMembershiptypeResponse;
import cn.com.mitebex.jijia.response.BindingAccount;
import cn.com.mitebex.jijia.utils.FileUtilsSeven;
import cn.com.mitebex.jijia.utils.HideEdxtiTextUtils;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.YouMengSTA;
import cn.com.mitebex.jijia.widget.CircleImageView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 填写基本信息界面
 *
 */

public class VerificationUserInfoActivity extends SuperActivity implements EditTextIF, View.OnClickListener, org.xutils.common.Callback.CommonCallback<AccountMembershiptypeResponse>{
    /**
     * Assigned the current instance in onCreate; a later onCreate replaces it.
     */
    public static VerificationUserInfoActivity activity;
    private DataService dataService;
    private View sexRelative;
    private Button switchoverBtn;
    private EditText nameEdit, statureEdit, weightEdit;
    private TextView birthdayEdit, sexEdit;
    private CircleImageView imageview;
    /**
     * All three are read from the launching intent's extras in setupViews. userinfoJson is parsed
     * once for the prefill, tempid goes into the request, and tempid and phone are passed on to
     * RegisterActivity after a successful submit.
     */
    private String tempid, phone, userinfoJson;
    private TimePickerView pvTime;

    private PopupWindow popupWindowSex;
    private RelativeLayout man_choose_rl, women_choose_rl, sex_cancle_rl;

    private static final String IMAGE_FILE_NAME = "/image.jpg";
    /**
     * Request codes for onActivityResult: 1 returns a gallery pick, 2 returns a crop, and 3
     * returns a camera shot. Both picks and shots are routed into a crop that comes back as 2.
     */
    private static final int IMAGE_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    private static final int CAMERA_REQUEST_CODE = 3;
    /**
     * The index of each entry is the which value in showDialog's switch: 0 for gallery and 1 for
     * camera.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};
    /**
     * Empty until getImageToView writes a cropped avatar. submitUserInfo only attaches a head file
     * when this is non-empty.
     */
    private String path = "";
    private Bitmap photo;
    /**
     * Points at this activity from onCreate on. The text watchers pass it to setTextJudge, which
     * calls SetMtext on it to reset an out-of-range value.
     */
    private EditTextIF editTextCilick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_verificationuserinfo);
        activity = this;
        setupViews();
        editTextCilick=this;
        // Must run after setupViews, which reads userinfoJson, and after editTextCilick is set.
        // Filling the height and weight fields here fires their watchers, which may call SetMtext
        // through editTextCilick. A null JSON string parses to null, and then nothing is filled.
        initview(JsonToObject(userinfoJson));// 用激活时服务器给的资料预填
    }

    private void setupViews() {
        dataService = new DataService();
        tempid = this.getIntent().getStringExtra("tempid");
        phone = this.getIntent().getStringExtra("phone");
        userinfoJson = this.getIntent().getStringExtra("userinfoJson");

        sexRelative = this.findViewById(R.id.sexRelative);
        sexRelative.setOnClickListener(this);

        switchoverBtn = (Button) this.findViewById(R.id.switchoverBtn);
        switchoverBtn.setOnClickListener(this);

        nameEdit = (EditText) this.findViewById(R.id.nameEdit);

        birthdayEdit = (TextView) this.findViewById(R.id.birthdayEdit);
        birthdayEdit.setOnClickListener(this);

        sexEdit = (TextView) this.findViewById(R.id.sexEdit);

        statureEdit = (EditText) this.findViewById(R.id.statureEdit);
        // Plain number class with no signed or decimal flag, so the keyboard offers digits for the
        // integer parsing in the watchers.
        statureEdit.setInputType(InputType.TYPE_CLASS_NUMBER  );
        weightEdit = (EditText) this.findViewById(R.id.weightEdit);
        weightEdit.setInputType(InputType.TYPE_CLASS_NUMBER );

        imageview = (CircleImageView) this.findViewById(R.id.imageview);
        imageview.setOnClickListener(this);

        statureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejects a leading zero: typing "0" or pasting "075" clears the field and
                // restores the range hint. The setText("") call re-enters this watcher with empty
                // text, where both checks are skipped.
                if(s.length()>=1){
                    String text = s.toString().substring(0, 1);
                    int i = Integer.valueOf(text);
                    if(i==0){
                        statureEdit.setText("");
                        statureEdit.setHint("身高(cm)  范围：1~250cm");
                    }
                }
                // Non-empty text goes to the range check. For example, "251" has three characters
                // and exceeds 250, so the field is cleared with a toast, while "99" is never
                // compared.
                if(s.toString().length()>0){
                    setTextJudge(s, editTextCilick, "height", "");
                }
            }
        });
        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same leading-zero rule as height, restoring the 1~200kg hint instead.
                if(s.length()>=1){
                    String text = s.toString().substring(0, 1);
                    int i = Integer.valueOf(text);
                    if(i==0){
                        weightEdit.setText("");
                        weightEdit.setHint("体重(kg)  范围：1~200kg");
                    }
                }
                // Example: "201" is cleared with a toast, while two-digit values pass unchecked.
                if(s.toString().length()>0){
                    setTextJudge(s, editTextCilick, "weight", "");
                }

            }
        });
        initSexPop();
    }

    /**
     * Only checks text of three or more characters, against 250 for "height" and 200 for any other
     * type. When the value is over the limit, st is handed to SetMtext as the new text; both
     * callers pass an empty string.
     */
    private void setTextJudge(CharSequence s, EditTextIF editTextCilick,String type, String st) {
        String num = s.toString();
        if(type.equals("height")){
            if(s.length()>=3){
                if(Integer.parseInt(num)>250){
                    editTextCilick.SetMtext(st, type);
                }
            }
        }else{
            if(s.length()>=3){
                if(Integer.parseInt(num)>200){
                    editTextCilick.SetMtext(st, type);
                }
            }
        }
    }

    /**
     * Copies the parsed fields into the form. Calling setText on the height and weight fields runs
     * their watchers, so prefilled values face the same range rules as typed ones.
     */
    private void initview(BindingAccount bindingAccount) {
        if(bindingAccount!=null){
            nameEdit.setText(bindingAccount.getUsername());
            sexEdit.setText(bindingAccount.getSex());
            birthdayEdit.setText(bindingAccount.getBirthday());
            statureEdit.setText(bindingAccount.getStature());
            weightEdit.setText(bindingAccount.getWeight());
        }

    }

    /**
     * Gson parse into BindingAccount through a TypeToken. A null input returns null, which
     * initview tolerates.
     */
    private BindingAccount JsonToObject(String json) {
        Type jsonType = new TypeToken<BindingAccount>() {}.getType();
        Gson gson = new Gson();
        BindingAccount bindingactivation = gson.fromJson(json, jsonType);
        return bindingactivation;
    }

    /**
     * Built once during setupViews and reused for every tap on the sex row; the three rows report
     * their clicks to onClick. The dismiss listener restores window opacity however the popup
     * closes, including an outside tap.
     */
    private void initSexPop(){
        View viewSex = this.getLayoutInflater().inflate(R.layout.sex_choose_pop, null);
        man_choose_rl = (RelativeLayout) viewSex.findViewById(R.id.man_choose_rl);
        women_choose_rl = (RelativeLayout) viewSex.findViewById(R.id.women_choose_rl);
        sex_cancle_rl = (RelativeLayout) viewSex.findViewById(R.id.sex_cancle_rl);
        man_choose_rl.setOnClickListener(this);
        women_choose_rl.setOnClickListener(this);
        sex_cancle_rl.setOnClickListener(this);
        popupWindowSex = new PopupWindow(viewSex, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindowSex.setFocusable(true);
        popupWindowSex.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置为空，点击外围关闭
        popupWindowSex.setOutsideTouchable(true);// 设置为，外部可点击
        popupWindowSex.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Creates the date picker only on first use, limited to years 1950 to 2018, starting at today
     * and wrapping cyclically. Each selection is written into birthdayEdit through getTime. If the
     * picker is already showing, it is dismissed here; the caller calls show afterwards either
     * way.
     */
    private void initPopTime(){
        if(pvTime==null){
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            pvTime.setRange(1950, 2018);
            pvTime.setTime(new Date());
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    birthdayEdit.setText(getTime(date));
                }
            });
            pvTime.setCyclic(true);
        }
        if(pvTime.isShowing()){
            pvTime.dismiss();
            return;
        }
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);// 当点击屏幕其他地方使其消失时，窗口背景透明度改回来
        }
    }

    /**
     * Sets the whole window's alpha. onClick passes 0.5 when the sex popup opens, and the dismiss
     * listener passes 1 to undo it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void initTitle() {
        // The title manager receives this activity as its third argument. onClick handles the
        // title_left_text id by going back to VerificationCodeActivity.
        TitleManager titleManager = new TitleManager(this, "填写基本信息", this);
    }

    @Override
    public void initView() {

    }

    /**
     * Produces a four-digit year, then a zero-padded month and day, joined by hyphens.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sexRelative:
                // Hides the soft keyboard through nameEdit before the popup slides up from the
                // bottom; poponDismissListener undoes the dimming.
                HideEdxtiTextUtils.hideSoftKeyboard(nameEdit, this);
                popupWindowSex.setAnimationStyle(R.style.popWindow_animation);
                popupWindowSex.showAtLocation(sexRelative, Gravity.BOTTOM, 0, 0); //设置pop在控件底部位置
                backgroundAlpha(0.5f);//设置窗口背景为半透明状态
                break;
            // Each choice closes the popup and writes the literal label shown to the user, which
            // is what submitUserInfo sends as sex.
            case R.id.man_choose_rl:
                if(popupWindowSex.isShowing()){
                    popupWindowSex.dismiss();
                }
                sexEdit.setText("男");
                break;
            case R.id.women_choose_rl:
                if(popupWindowSex.isShowing()){
                    popupWindowSex.dismiss();
                }
                sexEdit.setText("女");
                break;
            case R.id.sex_cancle_rl:
                if(popupWindowSex.isShowing()){
                    popupWindowSex.dismiss();
                }
                break;
            // Leaves for VerificationCodeActivity and finishes this screen, the same as the back
            // key in onKeyDown.
            case R.id.title_left_text:
                Intent intent = new Intent(VerificationUserInfoActivity.this, VerificationCodeActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.birthdayEdit:
                HideEdxtiTextUtils.hideSoftKeyboard(nameEdit, this);
                // initPopTime may build or dismiss the picker, and show is then called either way.
                initPopTime();
                pvTime.show();
                break;
            case R.id.switchoverBtn:
                submitUserInfo();
                break;
            case R.id.imageview:
                showDialog();
                break;
        }
    }

    /**
     * Checks the fields in form order and stops at the first empty one with a toast, so only one
     * message appears per tap. When all are filled, it builds the request with the device ID as
     * token, shows a wait dialog and sends it. The answer arrives in onSuccess, onError or
     * onCancelled, and each of them closes that dialog.
     */
    private void submitUserInfo() {
        AccountUpdateinfoRequest accountUpdateinfo = new AccountUpdateinfoRequest();
        String username = nameEdit.getText().toString();
        String sex = sexEdit.getText().toString();
        String birthday = birthdayEdit.getText().toString();
        String stature = statureEdit.getText().toString();
        String weight = weightEdit.getText().toString();
        if(ToolBox.isEmpty(username)){
            ToolBox.showToast(this, "用户姓名不能为空");
        }else if(ToolBox.isEmpty(sex)){
            ToolBox.showToast(this, "用户性别不能为空");
        }else if(ToolBox.isEmpty(birthday)){
            ToolBox.showToast(this, "用户生日不能为空");
        }else if(ToolBox.isEmpty(stature)){
            ToolBox.showToast(this, "用户身高不能为空");
        }else if(ToolBox.isEmpty(weight)){
            ToolBox.showToast(this, "用户体重不能为空");
        }else{
            accountUpdateinfo.setToken(ApplicationInfo.getInstance().getDeviceID());
            accountUpdateinfo.setTempid(tempid);
            accountUpdateinfo.setUsername(username);
            accountUpdateinfo.setSex(sex);
            accountUpdateinfo.setBirthday(birthday);
            accountUpdateinfo.setStature(stature);
            accountUpdateinfo.setWeight(weight);
            // path holds the last cropped image file. It is left out when no image was
            // chosen.
            if(!ToolBox.isEmpty(path)){
                accountUpdateinfo.setHeadfile(path);
            }
            ProgressDialogManager.showWaiteDialog(this, "正在验证用户信息");
            dataService.RegisterAccount_GG(VerificationUserInfoActivity.this, null, 0, this, accountUpdateinfo);
        }
    }

    /**
     * Offers gallery or camera, and both lead through onActivityResult to a crop. Without mounted
     * external storage, the gallery option shows a toast and the camera option does nothing.
     */
    private void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle("设置头像")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                String status = Environment.getExternalStorageState();
                                if (status.equals(Environment.MEDIA_MOUNTED)) {
                                    dialog.dismiss();
                                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                                    intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 设置文件类型
                                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                                } else {
                                    ToolBox.showToast(VerificationUserInfoActivity.this, "没有sd卡");
                                }
                                break;
                            case 1:
                                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 判断存储卡是否可以用，可用进行存储
                                if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {
                                    // The shot goes to IMAGE_FILE_NAME; path changes only when its
                                    // crop comes back.
                                    File file = new File(Environment.getExternalStorageDirectory() + IMAGE_FILE_NAME);
                                    // Above API 23, FileUtilsSeven starts the capture with the
                                    // file and request code. Otherwise the file URI is put in
                                    // EXTRA_OUTPUT directly.
                                    if (Build.VERSION.SDK_INT > 23) {
                                        FileUtilsSeven.startActionCapture(VerificationUserInfoActivity.this, file, CAMERA_REQUEST_CODE);
                                    } else {
                                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                                Uri.fromFile(file));
                                        startActivityForResult(intentFromCapture,
                                                CAMERA_REQUEST_CODE);
                                    }
                                }
                                break;
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
    }
    // 当Activity调用另一个Activity并等待返回值时调用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, shot or crop is ignored, leaving path and the avatar as they were.
        // super is still called for every result.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // Gallery pick: the chosen content URI goes straight to the crop, which
                    // returns under RESULT_REQUEST_CODE.
                    startPhotoZoom(data.getData());
                    break;
                // Crop result: it carries the bitmap in its extras and is turned into the avatar
                // and the saved file.
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        getImageToView(data);
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    if(Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)){
                        File tempFile = new File(Environment.getExternalStorageDirectory() + IMAGE_FILE_NAME);
                        // Same version split as the capture: above API 23 the crop goes through
                        // FileUtilsSeven with the shot's path.
                        if (Build.VERSION.SDK_INT > 23) {
                            FileUtilsSeven.startActionCreopCask(this, tempFile, RESULT_REQUEST_CODE, tempFile.getPath());
                        } else {
                            startPhotoZoom(Uri.fromFile(tempFile));
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    // 裁剪图片方法实现
    public void startPhotoZoom(Uri uri) {
        // Requests a square 1:1 crop scaled to 256 by 256. return-data asks for the bitmap in the
        // result intent, which getImageToView reads from the "data" extra.
        int output_X = 256;
        int output_Y = 256;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Shows the cropped bitmap in the round avatar and writes it as JPEG at quality 100 to
     * gghead.jpg in external storage, overwriting any earlier one. path then names that file for
     * the next submit. Without extras, nothing changes.
     */
    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(getResources(), photo);
            imageview.setImageDrawable(drawable);
            imageview.setVisibility(View.VISIBLE);
            path = Environment.getExternalStorageDirectory() + "/gghead.jpg";
            File f=new File(path);
            try {
                FileOutputStream fos=new FileOutputStream(f);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void SetMtext(String path, String type) {
        if(type.equals("height")){
            statureEdit.setText(path);
            statureEdit.setHint("身高(cm)  范围：1~250cm");
            Toast.makeText(VerificationUserInfoActivity.this, "请输入适当的身高", Toast.LENGTH_SHORT).show();
        }else{
            weightEdit.setText(path);
            weightEdit.setHint("体重(kg)  范围：1~200kg");
            Toast.makeText(VerificationUserInfoActivity.this, "请输入适当的体重", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException e) {
        ProgressDialogManager.cancelWaiteDialog();
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        ProgressDialogManager.cancelWaiteDialog();
    }

    @Override
    public void onSuccess(AccountMembershiptypeResponse rsBody) {
        ProgressDialogManager.cancelWaiteDialog();
        if (rsBody != null && rsBody.getStatus() == 0) {

            List<AccountMembershiptypeResponse.ClublistBean> clublist = rsBody.getClublist();
            if (clublist != null && clublist.size() > 0) {
                String clubjson = ToolBox.Object2Json(clublist);
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("clubjson", clubjson);
                intent.putExtra("phone", phone);
                intent.putExtra("tempid", tempid);
                startActivity(intent);
            }
        } else if (rsBody != null) {
            ToolBox.showToast(this, rsBody.getMsg());
        }
    }

    @Override
    public void onFinished() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        YouMengSTA.getInstance().FragmentActivity_onResume(this, this.getClass().getName().toString());

    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        YouMengSTA.getInstance().FragmentActivity_onPause(this, this.getClass().getName().toString());
    }

    /**
     * The back key goes to VerificationCodeActivity and finishes this activity, and the event
     * still goes on to super.onKeyDown. Other keys go to super unchanged.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(VerificationUserInfoActivity.this, VerificationCodeActivity.class);
                startActivity(intent);
                this.finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both handlers have empty bodies, so any response routed to this callback is dropped.
     */
    private StringCallback scb = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
        }
    };
}
