/*
 * Shows the details of one club card type: its name, type, validity period, scope and a header
 * picture. It can also call the club. setupViews reads the club id and type id from the intent,
 * then sends one request built from them. The activity is the xUtils callback, so onSuccess fills
 * the views. The phone number it stores is what the call button later uses.
 */
package cn.com.mitebex.jijia.tabclub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountServiceinfoRequest;
import cn.com.mitebex.jijia.response.AccountServiceinfoResponse;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.ToolBox;
import cn.com.mitebex.jijia.utils.VeDate;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MineClubDetailActivity extends SuperActivity implements Callback.CommonCallback<AccountServiceinfoResponse> {

    private DataService dataService;
    /**头iamge*/
    private ImageView image;
    /**卡字体*/
    private TextView    cardName,typeText,timeText,rangeText,BtnText;
    /**
     * clubid and typeid come from the intent sent by MineClubActivity. phoneStgr is null until a
     * successful reply arrives.
     */
    private String clubid,typeid,phoneStgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView. Called afterwards it throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine_club_detail);
        setupViews();
    }

    @Override
    public void initView() {

    }

    private void setupViews() {
        clubid = getIntent().getStringExtra("clubid");
        typeid = getIntent().getStringExtra("typeid");
        dataService = new DataService();
        image = (ImageView) findViewById(R.id.image);
        cardName = (TextView) findViewById(R.id.cardName);
        typeText = (TextView) findViewById(R.id.typeText);
        timeText = (TextView) findViewById(R.id.timeText);
        rangeText = (TextView) findViewById(R.id.rangeText);
        BtnText = (TextView) findViewById(R.id.BtnText);
        // The activity handles BtnText clicks itself in onClick.
        BtnText.setOnClickListener(this);
        getData();
    }

    private void getData() {
        AccountServiceinfoRequest request = new AccountServiceinfoRequest();
        request.setClubid(clubid);
        request.setTypeid(typeid);
        // The request object carries both ids. The reply is delivered to this activity's
        // onSuccess.
        dataService.ServiceinfoAccount_GG(this,null,0,this,request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back control of the title bar closes the screen.
            case R.id.title_left_text:
                this.finish();
                break;
            case R.id.BtnText:
                // The call is skipped until the reply has provided a phone number.
                if(!ToolBox.isEmpty(phoneStgr)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneStgr));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void initTitle() {
        TitleManager titleManager = new TitleManager(this, "我的俱乐部", this);
    }

    @Override
    public void onSuccess(AccountServiceinfoResponse result) {
        if(result != null){
            if(result.getStatus() == 0){
                phoneStgr = result.getPhone();
                cardName.setText(result.getName());
                typeText.setText(result.getType());
                String starttime = result.getStarttime();
                String endTime = result.getEndtime();
                // The start time is shown as received, while the end time is parsed and
                // reformatted by VeDate. A start S and end E appear as "S~" followed by E in
                // VeDate's output format.
                timeText.setText(starttime+"~"+ VeDate.date2Str(VeDate.str2Date(endTime)));
                rangeText.setText(result.getScope());
                // Only the first picture is used. A missing, empty or blank URL leaves the
                // ImageView as it is in the layout.
                if(result.getPiclist() != null && result.getPiclist().size() > 0) {
                    String url = result.getPiclist().get(0).getUrl();
                    if (!ToolBox.isEmpty(url)) {
                        ImageOptions imageOptions = new ImageOptions.Builder()
                                //是否忽略GIF格式的图片
                                .setIgnoreGif(false)
                                        //设置图片显示的形状
                                .setImageScaleType(ImageView.ScaleType.MATRIX)
                                .build();
                        // xUtils loads the URL asynchronously into the ImageView, using MATRIX
                        // scaling and keeping GIFs animated.
                        x.image().bind(image, url, imageOptions);
                    }
                }
            }else{
                // Any non-zero status only shows the server message.
                ToolBox.showToast(this,result.getMsg());
            }
        }
    }

    /**
     * Request failures and cancellation leave the views empty without notice.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
    }
    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
    }
}
