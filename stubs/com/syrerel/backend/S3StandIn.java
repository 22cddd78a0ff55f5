/*
 * Stand-in for Amazon S3 (it can't be had here), where the app puts note attachments through the
 * AWS SDK's TransferUtility. It serves, on loopback only, path-style object requests
 * (/BUCKET/KEY): a PUT keeps the bytes of the object in memory under its bucket and key and
 * answers, as S3 does, with the hex MD5 of the bytes as the ETag (the SDK checks it against its
 * own); a GET serves the bytes back, or 404 for an object never put. Only the single PUT that the
 * SDK sends for a small file, its body plain or in the SDK's signed chunks ("aws-chunked"); no
 * multipart upload, no listing, and signatures are not checked.
 *
 * Start alone (from the project folder): java -cp target/classes com.syrerel.backend.S3StandIn
 * [port], and point the app at it with -Danyevent.s3.url=http://127.0.0.1:<port>/
 * (AwsUploadService, StringsUtil.buildS3Url). In one process: S3StandIn.start(0), then that
 * property set to getBaseUrl().
 */
package com.syrerel.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class S3StandIn {

    /** Object bytes by "bucket/key". */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private HttpServer server;

    private S3StandIn() {
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port), with no objects. */
    public static S3StandIn start(int port) throws IOException {
        S3StandIn s3 = new S3StandIn();
        s3.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s3.server.createContext("/", s3::exchange);
        s3.server.start();
        return s3;
    }

    /** The endpoint that the app's S3 client takes (ends in "/"). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        S3StandIn s3 = start(args.length > 0 ? Integer.parseInt(args[0]) : 9000);
        System.out.println("S3 stand-in serving " + s3.getBaseUrl()
                + " (start the app with -Danyevent.s3.url=" + s3.getBaseUrl() + ")");
    }

    /**
     * The size of the file at the URL, as the backend reads it from storage when a note attachment
     * names it (BackendStandIn); null when nothing can be read there.
     */
    public static Long sizeAt(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return (long) in.readAllBytes().length;
        } catch (IOException e) {
            return null;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String name = URLDecoder.decode(ex.getRequestURI().getRawPath().substring(1), "UTF-8");
            if (!name.contains("/") || name.endsWith("/")) {
                send(ex, 400, new byte[0]);
            } else if ("PUT".equals(ex.getRequestMethod())) {
                // The SDK signs its body in chunks ("aws-chunked") when it names this payload.
                byte[] bytes = "STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(ex.getRequestHeaders().getFirst("x-amz-content-sha256"))
                        ? unchunk(ex.getRequestBody()) : ex.getRequestBody().readAllBytes();
                objects.put(name, bytes);
                ex.getResponseHeaders().set("ETag", "\"" + md5Hex(bytes) + "\"");
                send(ex, 200, new byte[0]);
            } else if ("GET".equals(ex.getRequestMethod())) {
                byte[] bytes = objects.get(name);
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
            } else {
                send(ex, 405, new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    /** The data of a body of chunks, each "HEXSIZE;chunk-signature=SIG\r\n" DATA "\r\n", up to the empty one. */
    private static byte[] unchunk(InputStream in) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int size; (size = Integer.parseInt(line(in).split(";")[0], 16)) > 0; line(in)) {
            data.write(in.readNBytes(size));
        }
        return data.toByteArray();
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n' && c != -1; ) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
