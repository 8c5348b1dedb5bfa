/*
 * Keeps one process-wide client that passes traffic abnormality reports to an uploader. A report
 * is dropped if it has no location entries or arrives within 5 seconds of the last accepted one.
 * The client is built on the first getAmapFeedbackClient call, and only that first context reaches
 * the uploader.
 */
package com.amap.api.feedback;

import android.content.Context;
import android.os.SystemClock;

import com.amap.api.col.gather.TrafficEventUploader;
import com.amap.api.feedback.model.TrafficAbnormalInfo;

public class AMapFeedbackClient {
	private static volatile AMapFeedbackClient instance ;
	private TrafficEventUploader feedbackHelper;
	private long lastFeedbackTime ;
	private AMapFeedbackClient(Context context){
		feedbackHelper = new TrafficEventUploader(context);
	}
	/**
	 * 获取AMapFeedbackClient实例
	 * @param context 调用该方法的activity的上下文
	 * @return AMapFeedbackClient实例
	 */
	public static AMapFeedbackClient getAmapFeedbackClient(Context context){

			if(context == null){
				throw new IllegalArgumentException("context is null");
			}

        // Double-checked locking: the volatile field lets other threads see the finished instance
        // without taking the lock.
        if(instance == null){
            synchronized (AMapFeedbackClient.class){
                if(instance == null) {
                    instance = new AMapFeedbackClient(context);
                }
            }
        }
		
		return instance;
	}

	/**
	 * 上传交通异常数据，5秒内只提交一次
	 * @param data 交通异常信息
	 * @return 是否已提交上报
	 */
	public boolean onTrafficAbnormalFeedback(TrafficAbnormalInfo data) {
		try {
			if(SystemClock.elapsedRealtime() - lastFeedbackTime < 5000){
				return false;
			}
			//判断数据中是否包含有效的位置信息
			if(data == null){
				return false;
			}else if(data.getEventLocationInfos() == null || data.getEventLocationInfos().size() == 0){
				return false;
			}
			// The window restarts only when a report is accepted. For example, after a report
			// accepted at 10,000 ms, a call at 14,999 ms is rejected and one at 15,000 ms passes.
			lastFeedbackTime  = SystemClock.elapsedRealtime();
			feedbackHelper.reportTrafficEvent(data);
			return true;

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}




}
