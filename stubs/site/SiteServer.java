package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the two websites the app reads (op.52pk.com and www.7330.com), which can't be had
 * here. It serves stubs/site/&lt;host&gt;/&lt;path&gt; by the request's Host header on
 * 127.0.0.1:80 (stubs/hosts points both names there): a folder gives its index.html, text pages
 * go out re-encoded as GBK as the sites send them, images as they are, and anything missing is a
 * 404.
 */
public class SiteServer {

	private static HttpServer server;

	public static synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
				File file = new File("stubs/site/" + host + exchange.getRequestURI().getPath());
				if (file.isDirectory()) {
					file = new File(file, "index.html");
				}
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				byte[] body = Files.readAllBytes(file.toPath());
				if (file.getName().matches(".*\\.s?html?")) {
					body = new String(body, StandardCharsets.UTF_8).getBytes("GBK");
					exchange.getResponseHeaders().set("Content-Type", "text/html; charset=gbk");
				}
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		server.stop(0);
	}
}
