/*
 * Phone and audio helpers: opening the dialer, opening the SMS composer, taking and releasing
 * audio focus, and a chooser dialog for picking one of several numbers. Most methods first ask
 * AndroidInstantRuntime whether $ipChange handles their key string; if so, they forward their
 * arguments to ipc$dispatch and skip their own body. Audio focus state is static and shared:
 * requestAudioFocus stores the listener and, on Android O and later, the request object, and
 * abandonAudioFocus needs those same objects to release focus, so it must follow the matching
 * request. The chooser keeps its dialog in listDialog, and the static dialogShowing flag stops a
 * second dialog from opening while one is up.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class PhoneHelper {
    /**
     * Each anonymous class below declares its own field of this type and checks it the same way.
     */
    private static transient IpChange $ipChange;
    /**
     * Static, so it is shared by every instance. It is set true just before show() and again by
     * onShow, and set false by onDismiss or by a failed show(); showChooser returns early while it
     * is true.
     */
    public static boolean dialogShowing;
    /**
     * Holds the most recent chooser; showChooser replaces it whenever it builds a new dialog.
     * dismissDialog and the dialog's listeners act on this field.
     */
    public ChoiceDialog listDialog;
    /**
     * Fetched lazily by whichever audio method runs first with a non-null context, then reused.
     */
    public static AudioManager audioManager;
    /**
     * Recreated on each requestAudioFocus and cleared by abandonAudioFocus, so abandon releases
     * only the most recent request.
     */
    public static AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Used only on Android O and later; abandonAudioFocusRequest needs this same object to release
     * focus.
     */
    public static AudioFocusRequest audioFocusRequest;

    public PhoneHelper() {
    }

    /**
     * Returns the single instance built in InstanceHolder's static initializer, which runs the
     * first time that class is used.
     */
    public static PhoneHelper getInstance() {
        AppMethodBeat.i(66251);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-311653489")) {
            PhoneHelper patched = (PhoneHelper) change.ipc$dispatch("-311653489", new Object[0]);
            AppMethodBeat.o(66251);
            return patched;
        }
        PhoneHelper instance = PhoneHelper.InstanceHolder.getInstance();
        AppMethodBeat.o(66251);
        return instance;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. The
     * intent is started from the top activity, not from the context argument, which the local body
     * never uses. If there is no top activity nothing happens, and failures such as no app
     * handling the intent are swallowed.
     */
    public static void dial(Context context, String phoneNumber) {
        AppMethodBeat.i(66257);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-847950507")) {
            change.ipc$dispatch("-847950507", new Object[]{context, phoneNumber});
            AppMethodBeat.o(66257);
            return;
        }
        // For "12345" this builds the URI "tel:12345".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        Activity curActivity = AMapAppGlobal.getTopActivity();
        if(curActivity != null){
            try {
                curActivity.startActivity(intent);
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(66257);
    }

    /**
     * The context is used only for the telephony service and toast strings; the composer is
     * started from the top activity. Unlike dial, startActivity here is not wrapped in a try.
     */
    public static void sendSms(Context curActivity, String phoneNumber, String content) {
        AppMethodBeat.i(66260);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-983222389")) {
            change.ipc$dispatch("-983222389", new Object[]{curActivity, phoneNumber, content});
            AppMethodBeat.o(66260);
            return;
        }
        TelephonyManager telephonyManager = ((TelephonyManager)curActivity.getSystemService(Context.TELEPHONY_SERVICE));
        // Only SIM_STATE_READY opens the composer. UNKNOWN and ABSENT show a toast, and any other
        // state, such as PIN required, does nothing.
        switch (telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
                ToastHelper.showShort(curActivity.getResources().getString(R.string.msg_message_unknow));
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                ToastHelper.showShort(curActivity.getResources().getString(R.string.tel_message_absent));
                break;
            case TelephonyManager.SIM_STATE_READY:
                // The "smsto:" scheme with ACTION_SENDTO targets SMS apps, and the "sms_body"
                // extra fills in the message text.
                Uri uri = Uri.parse("smsto:" + phoneNumber);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", content);
                Activity topActivity = AMapAppGlobal.getTopActivity();
                if(topActivity != null){
                    topActivity.startActivity(it);
                }
                break;
        }
        AppMethodBeat.o(66260);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void requestAudioFocus(Context context, boolean isDuck) {
        AppMethodBeat.i(66264);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1790653772")) {
            change.ipc$dispatch("-1790653772", new Object[]{context, isDuck});
            AppMethodBeat.o(66264);
            return;
        }
        if (context == null) {
            AppMethodBeat.o(66264);
            return;
        }
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }

            // getSystemService may still have returned null, so this is checked again after the
            // lazy fetch.
            if (audioManager == null) {
                AppMethodBeat.o(66264);
                return;
            }

            // 定义监听音频焦点改变的监听器
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onAudioFocusChange(int focusChange) {
                    AppMethodBeat.i(71239);
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1045991076")) {
                        change.ipc$dispatch("-1045991076", new Object[]{this, focusChange});
                        AppMethodBeat.o(71239);
                        return;
                    }
                    // 焦点变化时不做处理
                    AppMethodBeat.o(71239);
                }
            };

            // 获取音频焦点
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int focusGain;
                if (isDuck)
                    focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
                else
                    focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;

                audioFocusRequest = (new AudioFocusRequest.Builder(focusGain))
                        .setAudioAttributes((new AudioAttributes.Builder())
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build();

                // The result (granted, failed or delayed) is not checked, and callers get no
                // result back.
                audioManager.requestAudioFocus(audioFocusRequest);
            } else {
                if (isDuck) {
                    // 降低播放音量
                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                } else {
                    // 暂停播放
                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);

                }
            }
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(66264);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void abandonAudioFocus(Context context) {
        AppMethodBeat.i(66265);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1800720689")) {
            change.ipc$dispatch("1800720689", new Object[]{context});
            AppMethodBeat.o(66265);
            return;
        }
        if (context == null) {
            AppMethodBeat.o(66265);
            return;
        }
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }

            if (audioManager == null) {
                AppMethodBeat.o(66265);
                return;
            }

            // 放弃音频焦点
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (audioFocusRequest != null) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
                audioFocusRequest = null;
            } else {
                if (audioFocusListener != null) {
                    audioManager.abandonAudioFocus(audioFocusListener);
                }
            }
            // Cleared on both branches, so a later abandon without a new request skips the pre-O
            // abandon call.
            audioFocusListener = null;
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(66265);
    }

    /**
     * Only a dialog that is currently showing is dismissed; dialogShowing is reset through the
     * onDismiss listener, not here.
     */
    public void dismissDialog() {
        AppMethodBeat.i(66255);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1323647945")) {
            change.ipc$dispatch("1323647945", new Object[]{this});
            AppMethodBeat.o(66255);
            return;
        }
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
        AppMethodBeat.o(66255);
    }

    /**
     * Null or empty lists do nothing, one number is dialed at once, and two or more open a chooser
     * dialog. An entry may carry a label before a '$'; only the text after the last '$' is dialed,
     * so "Desk$12345" dials "12345" and "a$b$678" dials "678".
     */
    public void showChooser(List<String> numbers, final Activity activity) {
        AppMethodBeat.i(66254);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1748269594")) {
            change.ipc$dispatch("1748269594", new Object[]{this, numbers, activity});
            AppMethodBeat.o(66254);
            return;
        }
        if (numbers == null || numbers.size() < 1) {
            AppMethodBeat.o(66254);
            return;
        } else if (numbers.size() == 1) {
            String number = numbers.get(0);
            String phone = number;
            if (number.contains("$")) {
                phone = number.substring(number.lastIndexOf("$") + 1);
            }
            PhoneHelper.dial(activity, phone);
        } else {
            // Guards against stacking a second chooser while the first is open.
            if (dialogShowing) {
                AppMethodBeat.o(66254);
                return;
            }
            listDialog = new ChoiceDialog(activity);
            PhoneListAdapter adapter = new PhoneListAdapter(numbers, activity);
            listDialog.setAdapter(adapter);
            listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position,
                                        long id) {
                    AppMethodBeat.i(86635);
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1329457173")) {
                        change.ipc$dispatch("1329457173", new Object[]{this, parent, view, position, id});
                        AppMethodBeat.o(86635);
                        return;
                    }
                    // The dialog is dismissed first, and then the tapped entry is read from its
                    // adapter. Empty entries are skipped and not dialed.
                    listDialog.dismiss();
                    String number = (String) listDialog.getAdapter().getItem(position);
                    if (!TextUtils.isEmpty(number)) {
                        String phone = number;
                        if (number.contains("$")) {
                            phone = number.substring(number.lastIndexOf("$") + 1);
                        }
                        PhoneHelper.dial(activity, phone);
                    }
                    AppMethodBeat.o(86635);
                }
            });

            listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppMethodBeat.i(73050);
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "223900354")) {
                        change.ipc$dispatch("223900354", new Object[]{this, dialog});
                        AppMethodBeat.o(73050);
                        return;
                    }
                    // Clearing the flag here covers every way the dialog closes: item tap, cancel
                    // button or back press.
                    dialogShowing = false;
                    AppMethodBeat.o(73050);
                }
            });
            listDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onShow(DialogInterface dialog) {
                    AppMethodBeat.i(72700);
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1686493768")) {
                        change.ipc$dispatch("1686493768", new Object[]{this, dialog});
                        AppMethodBeat.o(72700);
                        return;
                    }
                    dialogShowing = true;
                    AppMethodBeat.o(72700);
                }
            });
            listDialog.setOnCancelClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(88706);
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1232677846")) {
                        change.ipc$dispatch("-1232677846", new Object[]{this, v});
                        AppMethodBeat.o(88706);
                        return;
                    }
                    listDialog.dismiss();
                    AppMethodBeat.o(88706);
                }
            });
            // Set before show() so that a second call before onShow fires is also blocked. If
            // show() throws, for example because the activity is finishing, the flag is reset so
            // later calls are not locked out, and the exception is rethrown.
            dialogShowing = true;
            try {
                listDialog.show();
            } catch (RuntimeException e) {
                dialogShowing = false;
                throw e;
            }
        }
        AppMethodBeat.o(66254);
    }

    /**
     * Holds the single PhoneHelper. It is created when the JVM initializes this class, so
     * getInstance needs no locking.
     */
    public static class InstanceHolder {
        public static PhoneHelper instance;

        static {
            AppMethodBeat.i(77427);
            instance = new PhoneHelper();
            AppMethodBeat.o(77427);
        }

        public static PhoneHelper getInstance() {
            return instance;
        }
    }
}
