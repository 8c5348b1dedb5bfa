package unnamed;

import java.util.regex.Pattern;

/**
 * IP 地址格式判断
 */
public class IpAddressValidator {
    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");
    private static final Pattern IPV6_STD = Pattern.compile("^(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$");
    private static final Pattern IPV6_COMPRESSED = Pattern.compile(
            "^((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)$");

    /**
     * 是否为 IPv4 地址，如 192.168.1.1
     */
    public static boolean isValid(String address) {
        return address != null && IPV4.matcher(address).matches();
    }

    /**
     * 是否为 IPv6 地址（标准或 :: 压缩写法，可带 %网卡 后缀）
     */
    public static boolean isIpv6Address(String address) {
        if (address == null) {
            return false;
        }
        int scope = address.indexOf('%');
        String plain = scope > 0 ? address.substring(0, scope) : address;
        if (IPV6_STD.matcher(plain).matches()) {
            return true;
        }
        if (!IPV6_COMPRESSED.matcher(plain).matches()) {
            return false;
        }
        int groups = 0;
        for (String part : plain.split(":")) {
            if (!part.isEmpty()) {
                groups++;
            }
        }
        return groups <= 7;
    }
}
