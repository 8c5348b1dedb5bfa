/*
 * Holds app ids, keys and secrets for third-party platforms, filled through setters. Every getter
 * except getOpenSdkKey turns a null field into an empty string, logs an error, and stores the
 * empty string so the field stays non-null. getOpenSdkKey instead fetches the key from serverkey
 * when the field is null or empty. setPlaceholder accepts a value and discards it.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.common.utils.Logs;
import com.autonavi.server.aos.serverkey;

/**
 * 第三方平台的AppId、Key等配置信息，未设置的取值记录错误后返回空串
 */

public class ApplicationConfig {
    /**
     * The fields are public, so reading them directly skips the getters' null replacement and
     * logging.
     */
    public String wechatAppId;			// 微信AppId
    public String dingTalkAppId;		// 钉钉AppId
    public String tencentAppId;			// 腾讯AppId
    public String cloudPushAppKey; 		// 云推送AppKey
    public String cloudPushAppSecret;   // 云推送AppSecret
    public String xiaomiPushId; 		// 小米推送ID
    public String xiaomiPushKey; 		// 小米推送KEY
    public String oppoPushKey;			// oppo推送key
    public String oppoPushSecret;		// oppo推送secret
    public String openSdkKey;			// 开放SDK用key
    public String meizuAppId;			// 魅族AppId
    public String meizuAppKey;			// 魅族AppKey

    public String getOpenSdkKey(){
        // An empty string also triggers a fetch here, whereas the other getters test only for
        // null. The fetched key is cached, so serverkey is asked again only while the stored value
        // stays empty.
        if(TextUtils.isEmpty(openSdkKey)){
            openSdkKey = serverkey.getOpenSdkKey();
        }
        return openSdkKey;
    }

    /**
     * Storing null or "" makes the next getOpenSdkKey call fetch from serverkey again.
     */
    public void setOpenSdkKey(String openSdkKey) {
        this.openSdkKey = openSdkKey;
    }

    public String getCloudPushAppKey() {
        // The error is logged only on the first read of a null field. After that the stored "" is
        // returned without logging, until a setter stores null again.
        if(cloudPushAppKey == null){
            Logs.e("ApplicationConfig", "CloudPushAppKey must not null!");
            cloudPushAppKey = "";
        }
        return cloudPushAppKey;
    }

    /**
     * Setters accept null. The matching getter later converts it to "" and logs.
     */
    public void setCloudPushAppKey(String cloudPushAppKey) {
        this.cloudPushAppKey = cloudPushAppKey;
    }

    public String getCloudPushAppSecret() {
        if(cloudPushAppSecret == null){
            Logs.e("ApplicationConfig", "CloudPushAppSecret must not null!");
            cloudPushAppSecret = "";
        }
        return cloudPushAppSecret;
    }

    public void setCloudPushAppSecret(String cloudPushAppSecret) {
        this.cloudPushAppSecret = cloudPushAppSecret;
    }

    public String getDingTalkAppId() {
        if(dingTalkAppId == null){
            Logs.e("ApplicationConfig", "DingTalkAppId must not null!");
            dingTalkAppId = "";
        }
        return dingTalkAppId;
    }

    public void setDingTalkAppId(String dingTalkAppId) {
        this.dingTalkAppId = dingTalkAppId;
    }

    // 传入的值不被保存
    public void setPlaceholder(String placeholder){
    }

    /**
     * Follows the same null-to-empty pattern as the other getters.
     */
    public String getMeizuAppId() {
        if(meizuAppId == null){
            Logs.e("ApplicationConfig", "meizuAppId must not null!");
            meizuAppId = "";
        }
        return meizuAppId;
    }

    public void setMeizuAppId(String meizuAppId) {
        this.meizuAppId = meizuAppId;
    }

    public String getMeizuAppKey() {
        if(meizuAppKey == null){
            Logs.e("ApplicationConfig", "meizuAppKey must not null!");
            meizuAppKey = "";
        }
        return meizuAppKey;
    }

    public void setMeizuAppKey(String meizuAppKey) {
        this.meizuAppKey = meizuAppKey;
    }

    public String getOppoPushKey() {
        if(oppoPushKey == null){
            Logs.e("ApplicationConfig", "OppoPushKey must not null!");
            oppoPushKey = "";
        }
        return oppoPushKey;
    }

    public void setOppoPushKey(String oppoPushKey) {
        this.oppoPushKey = oppoPushKey;
    }

    public String getOppoPushSecret() {
        if(oppoPushSecret == null){
            Logs.e("ApplicationConfig", "OppoPushSecret must not null!");
            oppoPushSecret = "";
        }
        return oppoPushSecret;
    }

    public void setOppoPushSecret(String oppoPushSecret) {
        this.oppoPushSecret = oppoPushSecret;
    }

    /**
     * Each remaining getter repeats this check under its own log message.
     */
    public String getTencentAppId() {
        if(tencentAppId == null){
            Logs.e("ApplicationConfig", "TecentAppId must not null!");
            tencentAppId = "";
        }
        return tencentAppId;
    }

    public void setTencentAppId(String tencentAppId) {
        this.tencentAppId = tencentAppId;
    }

    public String getWechatAppId() {
        if(wechatAppId == null){
            Logs.e("ApplicationConfig", "WechatAppId must not null!");
            wechatAppId = "";
        }
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public String getXiaomiPushId() {
        if(xiaomiPushId == null){
            Logs.e("ApplicationConfig", "XiaomiPushId must not null!");
            xiaomiPushId = "";
        }
        return xiaomiPushId;
    }

    public void setXiaomiPushId(String xiaomiPushId) {
        this.xiaomiPushId = xiaomiPushId;
    }

    public String getXiaomiPushKey() {
        if(xiaomiPushKey == null){
            Logs.e("ApplicationConfig", "XiaomiPushKey must not null!");
            xiaomiPushKey = "";
        }
        return xiaomiPushKey;
    }

    public void setXiaomiPushKey(String xiaomiPushKey) {
        this.xiaomiPushKey = xiaomiPushKey;
    }
}
