package aldelor.com.mitezo.business.aos;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * aos 接口应答解析：子类解析应答体，并给出错误码的说明
 */
public abstract class AbstractAOSResponser {

    public abstract void parser(byte[] data) throws UnsupportedEncodingException, JSONException;

    public abstract String getErrorDesc(int code);
}
