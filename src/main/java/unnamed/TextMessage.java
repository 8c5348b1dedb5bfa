package unnamed;

import com.alibaba.android.ark.AIMMsgTextContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.message.IMMessageContentType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本消息内容
 */
public class TextMessage extends MessageContent {
    private static transient IpChange $ipChange;
    public String text;

    public TextMessage() {
        this.contentType = IMMessageContentType.CONTENT_TYPE_TEXT;
    }

    public TextMessage(AIMMsgTextContent textContent) {
        AppMethodBeat.i(93101);
        this.contentType = IMMessageContentType.CONTENT_TYPE_TEXT;
        if (textContent != null) {
            this.text = textContent.text;
        }
        AppMethodBeat.o(93101);
    }

    public String getText() {
        AppMethodBeat.i(93102);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1186323427")) {
            String dispatched = (String) change.ipc$dispatch("-1186323427", new Object[]{this});
            AppMethodBeat.o(93102);
            return dispatched;
        }
        String result = this.text;
        AppMethodBeat.o(93102);
        return result;
    }

    public void setText(String text) {
        AppMethodBeat.i(93103);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1550263371")) {
            change.ipc$dispatch("1550263371", new Object[]{this, text});
            AppMethodBeat.o(93103);
            return;
        }
        this.text = text;
        AppMethodBeat.o(93103);
    }

    @Override
    public void fillJSON(JSONObject content) throws JSONException {
        AppMethodBeat.i(93104);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-402713058")) {
            change.ipc$dispatch("-402713058", new Object[]{this, content});
            AppMethodBeat.o(93104);
            return;
        }
        content.put("text", this.text);
        AppMethodBeat.o(93104);
    }
}
