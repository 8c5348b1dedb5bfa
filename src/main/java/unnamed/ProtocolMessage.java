package unnamed;

public class ProtocolMessage extends BaseAudioPlayer {

    public String detail;

    public String getDetail() {
        return detail;
    }

    public ProtocolMessage(short type, String detail) {
        this(type, detail, null);
    }

    /**
     * Each instance takes a new id from nextId() and starts with status 1. The two-argument
     * constructor passes a null listener.
     */
    public ProtocolMessage(short type, String detail, AudioListener audioListener) {
        setStatus(1);
        this.id = nextId();
        this.type = type;
        this.detail = detail;
        addListener(audioListener);
    }

}
