/*
 * Holds three xml resource IDs sharing package byte 0x7f and type byte 0x13.
 */
package com.talvovo.performance.crash;

public final class R$xml {

    public static final int network_security_config_debug = 0x7f130003;
    public static final int network_security_config_release = 0x7f130004;
    public static final int sg_apk_path = 0x7f130005;

    private R$xml() {}
}
