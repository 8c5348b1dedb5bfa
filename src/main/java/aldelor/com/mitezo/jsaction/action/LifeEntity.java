package aldelor.com.mitezo.jsaction.action;

/**
 * 生活服务页面的数据：手机号校验的请求与结果，以及订单 json
 */
public class LifeEntity {
    public String phone;
    public String request;
    public String result;
    public String jsonStr;
}
