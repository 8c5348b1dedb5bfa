/*
 * Turns Bluetooth broadcasts into short text reports sent through UpTunnel.reportBlockData. start
 * registers one receiver with the app context for adapter connection-state changes, adapter on/off
 * changes and two ACL actions, and stop unregisters it; resume and pause do nothing. The receiver
 * builds a state label and sends its bytes upstream, skipping any broadcast that yields empty
 * text.
 */
package com.amap.api.col.gather;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BluetoothStateReporter extends SignalCollector {
    /**
     * Created once in the constructor and used for both register and unregister, so stop removes
     * the same instance that start added.
     */
    private BroadcastReceiver receiver;

    @Override // com.amap.api.col.gather.SignalCollector
    public final void resume() {
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void pause() {
    }

    public BluetoothStateReporter(AmapLooper amapLooper) {
        super(amapLooper);
        AppMethodBeat.i(69672);
        this.receiver = new BroadcastReceiver() {

            @Override
            public final void onReceive(Context context, Intent intent) {
                AppMethodBeat.i(69667);
                String str = "";
                // Connection changes are reported as a state prefix followed by name,address, for
                // example CONNECTED:name,address. With no device extra only the prefix is sent,
                // and a null device name appears as the text null.
                if (intent.getAction().equals("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")) {
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    if (bluetoothDevice != null) {
                        str = bluetoothDevice.getName() + "," + bluetoothDevice.getAddress();
                    }
                    // Any other value, including the default -1, leaves the device text without a
                    // prefix.
                    int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.CONNECTION_STATE", -1);
                    if (intExtra == BluetoothAdapter.STATE_DISCONNECTED) {
                        str = "DISCONNECTED:" + str;
                    } else if (intExtra == BluetoothAdapter.STATE_CONNECTING) {
                        str = "CONNECTING:" + str;
                    } else if (intExtra == BluetoothAdapter.STATE_CONNECTED) {
                        str = "CONNECTED:" + str;
                    } else if (intExtra == BluetoothAdapter.STATE_DISCONNECTING) {
                        str = "DISCONNECTING:" + str;
                    }
                } else if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    // Other values, including the default 0, produce no report.
                    int intExtra2 = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                    if (intExtra2 != BluetoothAdapter.STATE_OFF) {
                        if (intExtra2 != BluetoothAdapter.STATE_TURNING_ON) {
                            if (intExtra2 != BluetoothAdapter.STATE_ON) {
                                if (intExtra2 == BluetoothAdapter.STATE_TURNING_OFF) {
                                    str = "TURNING_OFF";
                                }
                            } else {
                                str = "ON";
                            }
                        } else {
                            str = "TURNING_ON";
                        }
                    } else {
                        str = "OFF";
                    }
                }
                // ACL broadcasts match neither branch above, so their text stays empty and nothing
                // is reported for them.
                if (!TextUtils.isEmpty(str)) {
                    // The text is encoded with the platform default charset.
                    byte[] bytes = str.getBytes();
                    UpTunnel.reportBlockData(100800, bytes);
                }
                AppMethodBeat.o(69667);
            }
        };
        AppMethodBeat.o(69672);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void start() {
        AppMethodBeat.i(69675);
        try {
            // The started check keeps a repeated start from registering the receiver twice.
            if (!this.started) {
                IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
                intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                ((Context) AmapContext.getContext()).registerReceiver(this.receiver, intentFilter);
            }
            // Reached only if registration did not throw, so a failed register leaves started
            // false and a later start tries again.
            this.started = true;
        } catch (Exception e) {
            ALLog.d(e);
        }
        AppMethodBeat.o(69675);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void stop() {
        AppMethodBeat.i(69678);
        try {
            // If unregistering throws, the reset below is skipped and started stays true.
            if (this.started) {
                ((Context) AmapContext.getContext()).unregisterReceiver(this.receiver);
            }
            this.started = false;
        } catch (Exception e) {
            ALLog.d(e);
        }
        AppMethodBeat.o(69678);
    }
}
