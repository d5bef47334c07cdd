// Stand-in for the content delivery server (images, VOD metadata, playlists and media): a static
// file server on this machine over the folder stubs/cdn/.
package com.briroren.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * Serves the files of the folder named by system property perseus.cdn.dir (default stubs/cdn,
 * from the working directory) on 127.0.0.1, and answers 404 for any other path. Its base URL is
 * left in system property perseus.cdn, which the backend stand-in puts in place of {CDN}.
 */
public final class ContentServer {
    private static HttpServer server;

    private ContentServer() {
    }

    /**
     * Starts the server once, on the port of system property perseus.cdn.port or else a free one,
     * and returns its base URL, e.g. http://127.0.0.1:41234/.
     */
    public static synchronized String start() {
        if (server == null) {
            File root = new File(System.getProperty("perseus.cdn.dir", "stubs/cdn")).getAbsoluteFile();
            int port = Integer.parseInt(System.getProperty("perseus.cdn.port", "0"));
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("content server could not start on port " + port, e);
            }
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
            System.setProperty("perseus.cdn", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        return System.getProperty("perseus.cdn");
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }
}
