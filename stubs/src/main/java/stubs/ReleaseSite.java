// Stand-in for the release site that JMp3Manager reads (release pages, image pages and images),
// which cannot be reached here: a small web server that answers from a folder of files. The
// program reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so it
// keeps its own addresses.
package stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers a request for http://HOST/PATH?QUERY with the file FOLDER/HOST/PATH?QUERY, and 404 when
 * there is no such file. Start: ReleaseSite PORT FOLDER.
 */
public class ReleaseSite implements HttpHandler {
	private final File folder;

	public ReleaseSite(File folder) {
		this.folder = folder;
	}

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new ReleaseSite(folder));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Release site on port " + server.getAddress().getPort() + " from " + args[1]);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		// A proxy request names the host in its address, a direct one in its Host header.
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
		String name = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
		File file = new File(new File(folder, host), name);
		byte[] body;
		if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
			body = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
			exchange.sendResponseHeaders(200, body.length);
		} else {
			body = ("Not found: " + uri).getBytes("UTF-8");
			exchange.sendResponseHeaders(404, body.length);
		}
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String contentType(String name) {
		String lower = name.toLowerCase();
		if (lower.matches(".*\\.jpe?g")) {
			return "image/jpeg";
		}
		if (lower.matches(".*\\.(gif|png)")) {
			return "image/" + lower.substring(lower.lastIndexOf('.') + 1);
		}
		return "text/html; charset=UTF-8";
	}
}
