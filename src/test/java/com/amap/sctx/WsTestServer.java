package com.amap.sctx;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the route-sharing push server's websocket end on 127.0.0.1 (a free port): takes
 * one client at a time, records each text message and answers it with what the responder gives
 * (nothing for null). Point the code at it through NavConfig.testEnv / testWsUrl.
 */
public final class WsTestServer implements AutoCloseable {
    /** Gives the text to send back for a received text message, or null for none. */
    public interface Responder {
        String reply(String text);
    }

    private final ServerSocket serverSocket;
    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile String lastRequestLine;

    public WsTestServer(final Responder responder) throws IOException {
        this(new ServerSocket(0, 5, InetAddress.getLoopbackAddress()), responder);
    }

    /** Serves on the given socket, e.g. a TLS server socket. */
    public WsTestServer(final ServerSocket serverSocket, final Responder responder) {
        this.serverSocket = serverSocket;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try (Socket socket = serverSocket.accept()) {
                        serve(socket, responder);
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "ws-test-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/ws";
    }

    private void serve(Socket socket, Responder responder) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        String key = null;
        String line = readLine(in);
        lastRequestLine = line;
        while ((line = readLine(in)) != null && line.length() > 0) {
            if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                key = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        String accept;
        try {
            accept = Base64.encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("utf-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes("utf-8"));
        out.flush();
        while (true) {
            int b0 = in.read();
            if (b0 < 0) {
                return;
            }
            int b1 = in.read();
            int len = b1 & 0x7f;
            if (len == 126) {
                len = (in.read() << 8) | in.read();
            }
            byte[] mask = new byte[4];
            readFully(in, mask);
            byte[] payload = new byte[len];
            readFully(in, payload);
            for (int i = 0; i < len; i++) {
                payload[i] ^= mask[i % 4];
            }
            int opcode = b0 & 0x0f;
            if (opcode == 0x8) {
                return;
            }
            if (opcode == 0x1) {
                String text = new String(payload, "utf-8");
                received.add(text);
                String reply = responder.reply(text);
                if (reply != null) {
                    byte[] data = reply.getBytes("utf-8");
                    out.write(0x81);
                    if (data.length < 126) {
                        out.write(data.length);
                    } else {
                        out.write(126);
                        out.write(data.length >> 8);
                        out.write(data.length & 0xff);
                    }
                    out.write(data);
                    out.flush();
                }
            }
        }
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                bos.write(c);
            }
        }
        return c == -1 && bos.size() == 0 ? null : bos.toString("utf-8");
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
