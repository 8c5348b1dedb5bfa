package com.talvovo.ajx3.facescan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.CountDownLatch;

import unnamed.AdParams;
import unnamed.CameraController3;
import unnamed.FaceScanHandler;

/**
 * 人脸采集主线程 Handler：创建解码线程（FaceScanHandler），开启预览；takeSample 时取一帧交给解码线程，
 * 解码结果（图片路径、人脸数）回到主线程交给扫描视图
 */
public final class AjxFaceScanMainHandler extends Handler {
    private static transient IpChange $ipChange;
    private final Ajx3FaceScanView scanView;
    private final CameraController3 cameraManager;
    private final DecodeThread decodeThread;

    public AjxFaceScanMainHandler(Ajx3FaceScanView scanView, AdParams scanConfig, CameraController3 cameraManager) {
        super(Looper.getMainLooper());
        AppMethodBeat.i(41101);
        this.scanView = scanView;
        this.cameraManager = cameraManager;
        this.decodeThread = new DecodeThread(scanView, scanConfig);
        this.decodeThread.start();
        cameraManager.startPreview();
        AppMethodBeat.o(41101);
    }

    @Override
    public void handleMessage(Message message) {
        AppMethodBeat.i(41102);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1263130572")) {
            ipChange.ipc$dispatch("-1263130572", new Object[]{this, message});
            AppMethodBeat.o(41102);
            return;
        }
        // 解码失败时不重试，等待下一次 takeSample
        if (message.what == R.id.decode_succeeded) {
            Bundle bundle = message.getData();
            String path = bundle.getString("face_image_file_path");
            int faceNumber = bundle.getInt("face_number");
            scanView.onFaceImageDecode(path, faceNumber);
        }
        AppMethodBeat.o(41102);
    }

    /**
     * 取一帧预览数据交给解码线程
     */
    public void takeSample() {
        AppMethodBeat.i(41103);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1006519382")) {
            ipChange.ipc$dispatch("-1006519382", new Object[]{this});
            AppMethodBeat.o(41103);
            return;
        }
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        AppMethodBeat.o(41103);
    }

    /**
     * 停止预览并结束解码线程，丢弃尚未处理的结果
     */
    public void quit() {
        AppMethodBeat.i(41104);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1211387357")) {
            ipChange.ipc$dispatch("1211387357", new Object[]{this});
            AppMethodBeat.o(41104);
            return;
        }
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // 继续退出
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        AppMethodBeat.o(41104);
    }

    /**
     * 解码线程：FaceScanHandler 须在本线程的 Looper 上创建
     */
    static final class DecodeThread extends Thread {
        private final Ajx3FaceScanView scanView;
        private final AdParams scanConfig;
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(Ajx3FaceScanView scanView, AdParams scanConfig) {
            super("FaceScanDecodeThread");
            this.scanView = scanView;
            this.scanConfig = scanConfig;
        }

        Handler getHandler() {
            try {
                handlerInitLatch.await();
            } catch (InterruptedException e) {
                // 继续，返回已创建的 handler
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new FaceScanHandler(scanView, scanConfig);
            handlerInitLatch.countDown();
            Looper.loop();
        }
    }
}
