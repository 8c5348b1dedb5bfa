package unnamed;

/**
 * 播报文字替换规则：播报内容含 originMsg 时替换为 targetMsg。
 * rulePos 为 -1 时任意位置都替换，0 只替换开头，1 只替换结尾；soundCount 为 -1 时一直生效，否则只对之后 soundCount 次播报生效。
 */
public class TtsReplaceRule {
    public String originMsg = "";
    public int rulePos = -1;
    public int soundCount = -1;
    public String targetMsg = "";

    /**
     * 按规则处理一段播报文字，不匹配时原样返回
     */
    public String apply(String text) {
        if (text == null || originMsg == null || originMsg.length() == 0 || soundCount == 0) {
            return text;
        }
        String target = targetMsg == null ? "" : targetMsg;
        String result;
        if (rulePos == 0) {
            result = text.startsWith(originMsg) ? target + text.substring(originMsg.length()) : text;
        } else if (rulePos == 1) {
            result = text.endsWith(originMsg) ? text.substring(0, text.length() - originMsg.length()) + target : text;
        } else {
            result = text.replace(originMsg, target);
        }
        if (!result.equals(text) && soundCount > 0) {
            soundCount--;
        }
        return result;
    }
}
