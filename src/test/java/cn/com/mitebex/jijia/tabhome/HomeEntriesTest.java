/*
 * Drives the home-tab entry screens as the member that HomeScreenTest logs in: the store-entry QR
 * dialog, feedback, leave requests, buying a course on the pay web page, and scanning a code to
 * log in. Each test opens a screen with the extras the app would send and clicks views by id. It
 * waits on asynchronous server replies with waitFor, then checks toasts, whether the screen is
 * finishing, dialogs, or the URLs a WebView loaded. The helpers get, lessons and frame serve only
 * the buying-and-scanning test.
 */
package cn.com.mitebex.jijia.tabhome;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.RequestURL;
import cn.com.mitebex.jijia.response.AccountCourseTypeResponse;
import zxing.app.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 首页入口: 进店二维码、反馈、请假、在线购课、扫一扫
public class HomeEntriesTest extends HomeScreenTest {

    @Test
    public void enterStoreQrCodeForTheMembersClubOnly() throws Exception {
        // For club c1 the QR image is set only after the card request returns, so the test polls
        // until the ImageView has a drawable before reading it.
        GoStoreDialogActivity a = open(GoStoreDialogActivity.class, new Intent().putExtra("clubid", "c1"));
        waitFor(() -> a.findViewById(R.id.imageview) != null && ((ImageView) a.findViewById(R.id.imageview)).getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageview)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Decodes the shown bitmap back to text with ZXing: ARGB pixels become luminance,
        // HybridBinarizer turns that into black and white, and QRCodeReader reads it; decode
        // throws when no code is found, which fails the test.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertTrue(code, code.startsWith("JJ-m1-mb1-"));             // 会员 m1 的年卡
        a.findViewById(R.id.text_cancle_button).performClick();
        assertTrue(a.isFinishing());

        // For club c2 the member has no usable card, so the activity finishes on its own with a
        // toast and never shows a code.
        GoStoreDialogActivity other = open(GoStoreDialogActivity.class, new Intent().putExtra("clubid", "c2"));
        waitFor(other::isFinishing);
        assertEquals("您在该俱乐部没有可用的会员卡", toast());
    }

    @Test
    public void feedbackRefusesEmptyTextThenSends() throws Exception {
        CoupleBackActivity a = open(CoupleBackActivity.class, new Intent());
        // The first submit, with the text box empty, only toasts and keeps the screen open; the
        // second submit, with text, goes to the server and the screen finishes once the reply
        // arrives.
        a.findViewById(R.id.submitBtn).performClick();
        assertEquals("评论内容不能为空", toast());
        ((EditText) a.findViewById(R.id.editText)).setText("淋浴间水温不稳定");
        a.findViewById(R.id.submitBtn).performClick();
        waitFor(a::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void leaveNeedsCardAndDaysThenSubmits() throws Exception {
        LeaveActivity a = open(LeaveActivity.class, new Intent());
        // Both the submit button and the day picker first check that a card is chosen, so each of
        // them toasts before one is.
        a.findViewById(R.id.tv_leave_btn).performClick();
        assertEquals("请选择会籍卡", toast());
        a.findViewById(R.id.rl_day_number).performClick();
        assertEquals("请先选择会籍卡", toast());
        // Card options load asynchronously into the private list optionsItemsCard, read by
        // reflection; the card row has nothing to offer until that list is filled.
        waitFor(() -> !ReflectionHelpers.<List<?>>getField(a, "optionsItemsCard").isEmpty());
        a.findViewById(R.id.rl_card).performClick();
        pick(0);
        assertEquals("年卡", text(a, R.id.tv_club_name));             // 只有已激活的卡
        a.findViewById(R.id.rl_time).performClick();
        pick(0);                                                      // 从今天开始
        a.findViewById(R.id.tv_leave_btn).performClick();
        assertEquals("请选择请假天数", toast());
        a.findViewById(R.id.rl_day_number).performClick();
        // Picker value 1 is shown as "2 天", so the day picker's values are zero-based: value v
        // means v + 1 days.
        pick(1);
        assertEquals("2 天", text(a, R.id.tv_days));
        a.findViewById(R.id.tv_leave_btn).performClick();
        // The success dialog is built after the server answers, so the test waits until the latest
        // dialog exists and holds tv_one before reading its text through the decor view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_one) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("请假成功", text(done.getWindow().getDecorView(), R.id.tv_one));
        done.findViewById(R.id.layout_ok).performClick();
        assertTrue(a.isFinishing());
    }

    private static String get(String url) throws Exception {
        // Opens a network connection and reads the whole body as UTF-8: the \A delimiter matches
        // only at the start of input, so next() returns everything, and it throws
        // NoSuchElementException on an empty body.
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private int lessons(String priceId) throws Exception {
        // Counts the course entries the server lists for a price id; the test compares the count
        // before and after opening the pay page.
        return call(AccountCourseTypeResponse.class, cb -> ds.CourseTypeList(app, cb, priceId)).getDatas().size();
    }

    // 预览帧 (NV21): 白底上的二维码
    private static byte[] frame(String text, int w, int h) throws Exception {
        // The code is drawn square, at the frame's smaller side, into the top-left corner.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(w, h), Math.min(w, h));
        // NV21 is a full-size Y plane followed by a half-size interleaved chroma plane, so w*h*3/2
        // bytes; for 640x480 that is 307200 + 153600 = 460800.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // Everything starts at 255, a white Y plane; only Y bytes are written below, so the chroma
        // bytes stay 255.
        Arrays.fill(nv21, (byte) 255);
        // Each dark module sets Y to 0 at index y*w + x, which uses the full frame width as the
        // row stride.
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) nv21[y * w + x] = 0;
        return nv21;
    }

    @Test
    public void buyOnThePaySiteAndScanToLogIn() throws Exception {
        BuyCourseActivity buy = open(BuyCourseActivity.class, new Intent());
        WebView web = buy.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The buy screen must load the pay site with the device ID as its token query parameter.
        assertEquals(RequestURL.BUY_URL + "?token=" + ApplicationInfo.getInstance().getDeviceID(), page);
        // Takes the first href on the fetched page that contains priceId=pr1; the character class
        // stops the match at the closing quote.
        Matcher link = Pattern.compile("href=\"([^\"]*priceId=pr1[^\"]*)\"").matcher(get(page));   // 私教·减脂塑形
        assertTrue(link.find());
        // Resolves the possibly relative href against the page URL.
        String pay = new URL(new URL(page), link.group(1)).toString();
        // The client returns true for the pay URL, and the last loaded URL then equals it, so the
        // client loads the pay page in this same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay));  // 付款页留在本页
        assertEquals(pay, shadowOf(web).getLastLoadedUrl());
        // The lesson count for pr1 is taken before and after the pay page is fetched, so an unpaid
        // visit must add no lessons.
        int before = lessons("pr1");
        assertTrue(get(pay).contains("未支付"));      // 计费服务的替身只答未支付
        assertEquals(before, lessons("pr1"));

        CaptureActivity scan = open(CaptureActivity.class, new Intent());
        // The private camera field is read by reflection only to get the preview size, so the
        // frame matches it.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One preview frame is pushed through the camera shadow's callback; decoding it must end
        // with a login-success toast and the scanner finishing.
        shadowOf(camera).invokePreviewCallback(frame("SCALE-0001", size.width, size.height));
        waitFor(scan::isFinishing);
        assertEquals("登录成功", toast());
    }
}
