/*
 * Scans camera preview frames for a QR code and, on the first hit, sends its text and the member's
 * user id to suannierLogin. The screen closes when the reply's code is 200. The camera is opened
 * in onResume and released in onPause. Preview starts from surfaceCreated, which either the holder
 * callback or onResume calls, whichever finds both a camera and a valid surface. The decoded flag
 * makes onPreviewFrame drop frames while a login request is pending. onSuccess with another code,
 * and onError, clear the flag to resume scanning, and onFinished closes the wait dialog.
 */
package zxing.app;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.SuperActivity;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.SuanierResponse;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.ProgressDialogManager;
import cn.com.mitebex.jijia.utils.TitleManager;
import cn.com.mitebex.jijia.utils.YouMengSTA;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.xutils.common.Callback;

import java.io.IOException;

/**
 * 扫一扫: 在相机预览帧里找二维码 (zxing core). 扫到的是体测设备上的登录码 (设备 uuid),
 * 用 suannierLogin 把当前会员登录到那台设备.
 */
public class CaptureActivity extends SuperActivity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        Callback.CommonCallback<SuanierResponse> {

    private Camera camera;
    private SurfaceHolder holder;
    private final QRCodeReader reader = new QRCodeReader();
    // 扫到一个码、等登录结果时不再解码
    private boolean decoded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_layout);
    }

    @Override
    public void initTitle() {
        new TitleManager(this, "扫一扫", this);
    }

    @Override
    public void initView() {
        holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YouMengSTA.getInstance().FragmentActivity_onResume(this, getClass().getName());
        try {
            // Camera.open throws RuntimeException when the camera is busy or absent, and the
            // screen then closes rather than run without one.
            camera = Camera.open();
        } catch (RuntimeException e) {
            showToast("无法打开相机");
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        // When the surface survived the pause, the holder does not report it again, so the preview
        // is restarted here.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMengSTA.getInstance().FragmentActivity_onPause(this, getClass().getName());
        // The preview callback is cleared first so no frame reaches onPreviewFrame after the
        // camera is released.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The surface can appear before onResume opens the camera, or after opening failed.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            showToast("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    // 预览帧是 NV21, 前 width*height 字节即亮度
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoded) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Scans the whole frame with no crop: offset 0,0, the full preview width and height, and
        // not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Set before the request is sent, so frames that arrive while it is pending are
            // dropped.
            decoded = true;
            ProgressDialogManager.showWaiteDialog(this, "正在登录...");
            new DataService().suannierLogin(this, this, UserConfig.getInstance().getUserID(), result.getText());
        } catch (ReaderException e) {
            // 这一帧里没有二维码
        } finally {
            reader.reset();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    public void onSuccess(SuanierResponse result) {
        if ("200".equals(result.code)) {
            showToast("登录成功");
            finish();
        } else {
            showToast(result.getMsg());
            // Clearing the flag lets the next frame be decoded, so the user can try again.
            decoded = false;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        showToast("服务器连接失败,请重试");
        decoded = false;
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        ProgressDialogManager.cancelWaiteDialog();
    }
}
