package com.torrano.yijiabao.aihuiyijiabaofornurse.zxing;

import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The QR scanner of the home page's title bar: reads a QR code from the camera's preview frames
 * and sends what it read to the server (a nurse's certification code, which the server approves),
 * showing the server's answer. While an answer is awaited, frames are not read.
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback {

    private Camera camera;
    private boolean sending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_title_bar_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("扫一扫");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
        } catch (IOException e) {
            ToastUtils.showShort(this, "无法打开相机");
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Reads a QR code from an NV21 frame (its first width × height bytes are the brightness). */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (sending) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            sendCode(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // no readable code in this frame
        }
    }

    private void sendCode(String code) {
        sending = true;
        Map<String, String> params = new HashMap<>();
        params.put("qrCode", code);
        HttpUtil.doPost(this, Urls.authByQrCode(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String successMsg) {
                ToastUtils.showShort(CaptureActivity.this, new Gson().fromJson(successMsg, BaseBean.class).getMsg());
                finish();
            }

            @Override
            public void onFinish() {
                sending = false;
            }
        });
    }

    @Override
    public void clickListener(View view) {
        if (view.getId() == R.id.btn_title_bar_left) {
            finish();
        }
    }
}
