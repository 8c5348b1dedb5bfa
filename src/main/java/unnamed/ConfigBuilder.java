package unnamed;

import android.os.Looper;
import android.webkit.ValueCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A task of the web core set-up: start runs its body (the Runnable given to the constructor, or a
 * subclass's run) on the calling thread, and an event name ("setup", "load", "init", "switch",
 * "success", "exception", "stat", ...) hands the task to the callback registered under that name
 * with with(), and to its target's callback of the same name. A Throwable from the body is kept
 * and announced as "exception".
 */
public class ConfigBuilder<RETURN_TYPE extends ConfigBuilder<RETURN_TYPE, CALLBACK_TYPE>, CALLBACK_TYPE extends ConfigBuilder<RETURN_TYPE, CALLBACK_TYPE>> implements Runnable {
    public final ConcurrentHashMap<String, ValueCallback> callbacks = new ConcurrentHashMap<String, ValueCallback>();
    public Runnable body;
    // the set-up this task runs within, handed on to the tasks it chains
    public Object pendingContext;
    // the task whose callbacks hear this task's events too
    public ConfigBuilder target;
    public Throwable exception;
    // the looper of the thread made for this task, once that thread runs
    public Looper looper;

    public ConfigBuilder(Runnable body) {
        this.body = body;
    }

    public RETURN_TYPE with(String event, ValueCallback callback) {
        if (callback == null) {
            this.callbacks.remove(event);
        } else {
            this.callbacks.put(event, callback);
        }
        return (RETURN_TYPE) this;
    }

    public void notifyChange(String event) {
        ValueCallback callback = this.callbacks.get(event);
        if (callback != null) {
            callback.onReceiveValue(this);
        }
        ConfigBuilder parent = this.target;
        if (parent != null && parent != this) {
            ValueCallback parentCallback = (ValueCallback) parent.callbacks.get(event);
            if (parentCallback != null) {
                parentCallback.onReceiveValue(this);
            }
        }
    }

    public RETURN_TYPE setContext(Object context) {
        this.pendingContext = context;
        return (RETURN_TYPE) this;
    }

    public RETURN_TYPE setTarget(ConfigBuilder target) {
        this.target = target;
        return (RETURN_TYPE) this;
    }

    @Override
    public void run() {
        if (this.body != null) {
            this.body.run();
        }
    }

    public void start() {
        try {
            run();
        } catch (Throwable e) {
            this.exception = e;
            notifyChange("exception");
        }
    }

    /**
     * Called from the task's own thread when its looper is ready.
     */
    public static void bindLooper(ConfigBuilder owner, Looper looper) {
        owner.looper = looper;
    }

    /**
     * Lets go of the body and the context; the callbacks stay.
     */
    public void release() {
        this.body = null;
        this.pendingContext = null;
    }
}
