/*
 * Loads data.json and the picture once, then runs an HttpServer on a free loopback port whose
 * single handler takes every request. Picture paths are answered at once. Any other request goes
 * through params, then answer, which runs inside a lock on the instance so the request counts and
 * stored targets stay consistent. answer checks the token and its hourly count before it routes by
 * path, so a bad token or an exhausted limit fails every route. Answers are built from data on
 * each request, so a test's edits to it show up at once. start keeps one instance per process and
 * sets the URL properties only on its first call.
 */
package com.tormeno.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Instagram's v1 API (under /v1/) and the app's own server (add.php and delete.php
 * under /server/), which can't be reached here. A small HTTP server on 127.0.0.1 that computes
 * every answer from stubs/server/data.json; picture paths in the data are served with one
 * placeholder image. start() also points the app's settings at it.
 */
public class InstagramStubServer {
	private static InstagramStubServer running;
	
	/** The data every answer comes from; a test may change it. */
	public final JSONObject data;
	/** What add.php stored, by the id of the token's user. */
	public final Map<String, JSONArray> stalks = new HashMap<>();
	public final String url;
	
	private final Map<String, Deque<Long>> requestTimes = new HashMap<>();
	private final byte[] picture;
	
	public static synchronized InstagramStubServer start() throws Exception {
		if (running == null) {
			running = new InstagramStubServer(new File("stubs/server"));
			System.setProperty("instagram.api.url", running.url + "v1/");
			System.setProperty("instagram.server.url", running.url + "server/");
		}
		return running;
	}
	
	private InstagramStubServer(File folder) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(new File(folder, "data.json").toPath()), StandardCharsets.UTF_8));
		picture = Files.readAllBytes(new File(folder, "picture.png").toPath());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	
	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/pictures/")) {
			send(exchange, 200, "image/png", picture);
			return;
		}
		int status = 200;
		JSONObject answer;
		try {
			synchronized (this) {
				answer = answer(path, params(exchange));
			}
		} catch (StubError e) {
			status = e.status;
			answer = error(e.status, e.getMessage());
		} catch (JSONException e) {
			status = 500;
			answer = error(500, e.toString());
		}
		send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
	}
	
	private JSONObject answer(String path, Map<String, String> params) throws JSONException, StubError {
		JSONObject token = data.getJSONObject("tokens").optJSONObject(String.valueOf(params.get("access_token")));
		if (token == null)
			throw new StubError(400, "The access_token provided is invalid.");
		String self = token.getString("user");
		checkLimit(params.get("access_token"), token.getInt("hourly_limit"));
		
		String[] parts = path.substring(1).split("/");
		if (parts[0].equals("server"))
			return stalk(self, parts[1], params);
		if (parts.length < 3 || !parts[0].equals("v1"))
			throw new StubError(400, "Unknown path " + path);
		if (parts[1].equals("media")) {
			JSONObject media = find("media", parts[2]);
			if (parts.length == 4 && parts[3].equals("likes"))
				return result(users(media.getJSONArray("likes"), 0, Integer.MAX_VALUE), null);
			if (parts.length == 4 && parts[3].equals("comments")) {
				JSONArray comments = new JSONArray();
				for (int i = 0; i < media.getJSONArray("comments").length(); i++) {
					JSONObject comment = media.getJSONArray("comments").getJSONObject(i);
					comments.put(new JSONObject().put("text", comment.getString("text"))
							.put("from", user(find("users", comment.getString("from")))));
				}
				return result(comments, null);
			}
			throw new StubError(400, "Unknown path " + path);
		}
		JSONObject user = find("users", parts[2].equals("self") ? self : parts[2]);
		String id = user.getString("id");
		JSONArray media = mediaOf(id);
		if (parts.length == 3) {
			JSONObject counts = new JSONObject().put("media", media.length())
					.put("follows", user.getJSONArray("follows").length()).put("followed_by", followedBy(id).length());
			return new JSONObject().put("data", user(user).put("counts", counts));
		}
		int pageSize = data.getInt("page_size");
		if (parts.length == 5 && parts[3].equals("media") && parts[4].equals("recent")) {
			int from = 0;
			while (params.containsKey("max_id") && from < media.length() && !media.getJSONObject(from++).getString("id").equals(params.get("max_id")));
			JSONArray page = new JSONArray();
			for (int i = from; i < Math.min(from + pageSize, media.length()); i++)
				page.put(media(media.getJSONObject(i)));
			boolean more = from + pageSize < media.length();
			// Only next_max_id is given here, and below only next_cursor; Instagram's v1
			// pagination also carries a next_url, which this stub never sends.
			return result(page, more ? new JSONObject().put("next_max_id", media.getJSONObject(from + pageSize - 1).getString("id")) : null);
		}
		JSONArray ids;
		if (parts.length == 4 && parts[3].equals("follows"))
			ids = user.getJSONArray("follows");
		else if (parts.length == 4 && parts[3].equals("followed-by"))
			ids = followedBy(id);
		else
			throw new StubError(400, "Unknown path " + path);
		int from = params.containsKey("cursor") ? Integer.parseInt(params.get("cursor")) : 0;
		boolean more = from + pageSize < ids.length();
		return result(users(ids, from, from + pageSize), more ? new JSONObject().put("next_cursor", String.valueOf(from + pageSize)) : null);
	}
	
	/** add.php stores a target under the token's user, delete.php drops it; both echo target_id. */
	private JSONObject stalk(String self, String page, Map<String, String> params) throws JSONException, StubError {
		String target = params.get("target_id");
		if (target == null)
			throw new StubError(400, "target_id is missing");
		JSONArray targets = stalks.computeIfAbsent(self, k -> new JSONArray());
		for (int i = targets.length() - 1; i >= 0; i--)
			if (targets.getJSONObject(i).getString("target_id").equals(target))
				targets.remove(i);
		if (page.equals("add.php")) {
			targets.put(new JSONObject().put("target_id", target).put("target_name", params.get("target_name"))
					.put("target_fullname", params.get("target_fullname")).put("target_picture", params.get("target_picture")));
		} else if (!page.equals("delete.php")) {
			throw new StubError(400, "Unknown page " + page);
		}
		return new JSONObject().put("target_id", target);
	}
	
	/** Counts this token's requests in the last hour; past its limit they answer 429. */
	private void checkLimit(String token, int limit) throws StubError {
		long now = System.currentTimeMillis();
		Deque<Long> times = requestTimes.computeIfAbsent(token, k -> new ArrayDeque<>());
		while (!times.isEmpty() && times.peekFirst() < now - 3600 * 1000L)
			times.removeFirst();
		if (times.size() >= limit)
			throw new StubError(429, "The maximum number of requests per hour has been exceeded.");
		times.addLast(now);
	}
	
	public JSONObject find(String kind, String id) throws JSONException, StubError {
		JSONArray all = data.getJSONArray(kind);
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("id").equals(id))
				return all.getJSONObject(i);
		throw new StubError(400, "No " + kind + " with id " + id);
	}
	
	private JSONArray mediaOf(String owner) throws JSONException {
		JSONArray media = new JSONArray();
		for (int i = 0; i < data.getJSONArray("media").length(); i++)
			if (data.getJSONArray("media").getJSONObject(i).getString("owner").equals(owner))
				media.put(data.getJSONArray("media").getJSONObject(i));
		return media;
	}
	
	private JSONArray followedBy(String id) throws JSONException {
		JSONArray followers = new JSONArray();
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONArray follows = users.getJSONObject(i).getJSONArray("follows");
			for (int j = 0; j < follows.length(); j++)
				if (follows.getString(j).equals(id))
					followers.put(users.getJSONObject(i).getInt("id"));
		}
		return followers;
	}
	
	private JSONObject media(JSONObject media) throws JSONException {
		return new JSONObject().put("id", media.getString("id")).put("link", media.getString("link"))
				.put("images", new JSONObject().put("low_resolution", new JSONObject().put("url", picture(media.getString("image")))))
				.put("likes", new JSONObject().put("count", media.getJSONArray("likes").length()))
				.put("comments", new JSONObject().put("count", media.getJSONArray("comments").length()));
	}
	
	private JSONArray users(JSONArray ids, int from, int to) throws JSONException, StubError {
		JSONArray users = new JSONArray();
		for (int i = from; i < Math.min(to, ids.length()); i++)
			users.put(user(find("users", ids.getString(i))));
		return users;
	}
	
	private JSONObject user(JSONObject user) throws JSONException {
		return new JSONObject().put("id", user.getInt("id")).put("username", user.getString("username"))
				.put("full_name", user.getString("full_name")).put("profile_picture", picture(user.getString("profile_picture")));
	}
	
	private String picture(String path) {
		return url + path.substring(1);
	}
	
	/**
	 * A successful answer here holds only data and pagination, while Instagram's v1 API also puts
	 * a meta object with code 200 in successful answers.
	 */
	private static JSONObject result(JSONArray data, JSONObject pagination) throws JSONException {
		return new JSONObject().put("data", data).put("pagination", pagination == null ? new JSONObject() : pagination);
	}
	
	private static JSONObject error(int code, String message) {
		try {
			return new JSONObject().put("meta", new JSONObject().put("code", code).put("error_message", message));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
	
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		if (exchange.getRequestMethod().equals("POST"))
			query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<>();
		if (query != null && !query.isEmpty())
			for (String pair : query.split("&")) {
				String[] keyValue = pair.split("=", 2);
				params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
						keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
			}
		return params;
	}
	
	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
	
	public static class StubError extends Exception {
		final int status;
		
		StubError(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
