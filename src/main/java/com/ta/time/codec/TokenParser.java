/*
 * Checks a token string's shape, decodes it, and copies a timestamp and a version byte into a
 * TokenInfo, which reports whether the token was accepted.
 */
package com.ta.time.codec;

import com.ta.time.util.ByteUtils;
import com.ta.utdid2.common.codec.Base64;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TokenParser {
	// A token is 24 Base64 characters decoding to 18 bytes: bytes 0-3 hold the timestamp, byte 8 the version.
	public static TokenInfo parse(String token) {
		AppMethodBeat.i(56161);
		TokenInfo tokenInfo = new TokenInfo();
		byte[] tokenBytes;
		// Null or wrong-length input is marked invalid without any decoding.
		if ((token == null) || (token.length() != 24)) {
			tokenInfo.setValid(false);
			AppMethodBeat.o(56161);
			return tokenInfo;
		}

		try
		{
			tokenBytes = Base64.decode(token, 2);
		} catch (Exception e) {
			tokenInfo.setValid(false);
			AppMethodBeat.o(56161);
			return tokenInfo;
		}
		// A wrong decoded length returns without calling setValid, so validity is left at whatever
		// TokenInfo holds by default.
		if (tokenBytes.length != 18) {
			AppMethodBeat.o(56161);
			return tokenInfo;
		}

		byte[] timesstamp = new byte[4];
		System.arraycopy(tokenBytes, 0, timesstamp, 0, 4);
		byte version = tokenBytes[8];
		try {
			// Validity is set before the conversion, so if bytesToInt throws, the token is still
			// returned marked valid but without a timestamp.
			tokenInfo.setValid(true);
			tokenInfo.setTimestamp(ByteUtils.bytesToInt(timesstamp));
			tokenInfo.setVersion(version);
			AppMethodBeat.o(56161);
			return tokenInfo;
		}
		catch (Exception e) {
		}
		AppMethodBeat.o(56161);
		return tokenInfo;
	}
}
