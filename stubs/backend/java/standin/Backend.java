/*
 * Stand-in for the dictionary's backend server, which can't be had. It listens on 127.0.0.1 on a
 * free port; the app reaches it through the JVM proxy settings (http.proxyHost, http.proxyPort), so
 * no URL of the app changes and every host name lands here. It answers by path, from its own
 * small data set (data.txt beside this folder) loaded into SQLite with the app's own schema
 * (src/main/res/raw/zk_schema.sql); szhcn of t_wd_word and t_wd_wordsound is encrypted with the
 * app's DesUtil, as the app expects. Sign-in always refuses and the trial check always answers Y.
 */
package standin;

import com.google.gson.Gson;
import com.quanolin.android.cydictionary.utils.DesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Backend {
	private static final Path HOME = Paths.get("stubs", "backend");
	private static final Path SCHEMA = Paths.get("src", "main", "res", "raw", "zk_schema.sql");
	private static final String UNDER = "WITH RECURSIVE sub(id) AS (SELECT ? UNION "
			+ "SELECT t.%1$s FROM %2$s t JOIN sub ON t.nparent_id = sub.id) ";

	private final Gson gson = new Gson();
	private final Path zkDb;
	private final Connection db;
	private HttpServer server;

	public Backend() throws IOException, SQLException {
		zkDb = Files.createTempDirectory("standin").resolve("zk.db");
		db = DriverManager.getConnection("jdbc:sqlite:" + zkDb);
		try (Statement st = db.createStatement()) {
			for (String sql : new String(Files.readAllBytes(SCHEMA), StandardCharsets.UTF_8).split(";")) {
				sql = sql.replaceAll("(?m)^--.*$", "").trim();
				if (!sql.isEmpty()) {
					st.execute(sql);
				}
			}
			st.execute("ATTACH ':memory:' AS own");
			st.execute("CREATE TABLE own.appver (app, pkid integer, sversion, sremark)");
			st.execute("CREATE TABLE own.union_area (narea_id integer, sarea_name, nparent_id integer, nlevel integer,"
					+ " norder integer)");
			st.execute("CREATE TABLE own.union_type (ntype_id integer, stype_name, nparent_id integer, nlevel integer,"
					+ " norder integer)");
			st.execute("CREATE TABLE own.phonelogin (meid, phone, username, country, province, city, town,"
					+ " longitude, latitude)");
		}
		load(HOME.resolve("data.txt"));
		for (String table : new String[] { "t_wd_word", "t_wd_wordsound" }) {
			List<Map<String, Object>> rows = query("SELECT _pkid, szhcn FROM " + table);
			for (Map<String, Object> r : rows) {
				update("UPDATE " + table + " SET szhcn = ? WHERE _pkid = ?",
						DesUtil.encrypt((String) r.get("szhcn")), r.get("_pkid"));
			}
		}
	}

	/** Starts listening on 127.0.0.1 and points the JVM's HTTP proxy setting at it. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	public void stop() {
		server.stop(0);
	}

	/** The version that appver.ashx gives for app ("android" or "zk"). */
	public void setVersion(String app, String sversion) throws SQLException {
		update("UPDATE own.appver SET sversion = ? WHERE app = ?", sversion, app);
	}

	/** The location reports received by phonelogin.ashx, oldest first. */
	public synchronized List<Map<String, Object>> reports() throws SQLException {
		return query("SELECT * FROM own.phonelogin");
	}

	private void load(Path data) throws IOException, SQLException {
		String table = null;
		String[] cols = null;
		String marks = null;
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[")) {
				table = line.substring(1, line.length() - 1);
				cols = null;
			} else if (cols == null) {
				cols = line.split("\\|");
				marks = String.join(",", Collections.nCopies(cols.length, "?"));
			} else {
				String[] v = line.split("\\|", -1);
				Object[] args = new Object[v.length];
				for (int i = 0; i < v.length; i++) {
					args[i] = v[i].equals("\\N") ? null : v[i];
				}
				update("INSERT INTO " + table + " (" + String.join(",", cols) + ") VALUES (" + marks + ")", args);
			}
		}
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = params(ex);
			String path = ex.getRequestURI().getPath();
			switch (path) {
			case "/mashx/appver.ashx":
				json(ex, query("SELECT pkid, sversion, sremark FROM own.appver WHERE app = ?", p.get("app")));
				break;
			case "/mashx/logininfo.ashx":
				send(ex, 200, "application/json", "{\"success\":\"N\",\"msg\":\"用户名或密码错误\",\"content\":[]}");
				break;
			case "/mashx/checkOverDate.ashx":
				send(ex, 200, "text/plain", "Y");
				break;
			case "/mashx/phonelogin.ashx":
				update("INSERT INTO own.phonelogin VALUES (?,?,?,?,?,?,?,?,?)", p.get("meid"), p.get("phone"),
						p.get("username"), p.get("country"), p.get("province"), p.get("city"), p.get("town"),
						p.get("longitude"), p.get("latitude"));
				json(ex, new ArrayList<>());
				break;
			case "/ashx/getunionareas.ashx":
				json(ex, query(String.format(UNDER, "narea_id", "own.union_area") + "SELECT * FROM own.union_area "
						+ "WHERE narea_id IN sub AND narea_id <> ? ORDER BY norder", p.get("aid"), p.get("aid")));
				break;
			case "/ashx/getuniontypes.ashx":
				json(ex, query(String.format(UNDER, "ntype_id", "own.union_type") + "SELECT * FROM own.union_type "
						+ "WHERE ntype_id IN sub AND ntype_id <> ? ORDER BY norder", p.get("tid"), p.get("tid")));
				break;
			case "/ashx/getunions.ashx":
				json(ex, query("SELECT _pkid AS pkid, stitle, scontent, sauthor, sarea, stype, sinfo1, sinfo2, sqq,"
						+ " shomepage, staobao FROM t_sm_union WHERE sarea IN (" + String.format(UNDER, "narea_id",
						"own.union_area") + "SELECT sarea_name FROM own.union_area WHERE narea_id IN sub)"
						+ " AND stype IN (" + String.format(UNDER, "ntype_id", "own.union_type")
						+ "SELECT stype_name FROM own.union_type WHERE ntype_id IN sub) AND stitle LIKE ?"
						+ " ORDER BY _pkid LIMIT ? OFFSET ?", p.get("aid"), p.get("tid"), like(p.get("k")),
						size(p), offset(p)));
				break;
			case "/ashx/getcalligraphy.ashx":
				json(ex, query("SELECT * FROM t_sm_calligraphy WHERE stitle LIKE ? OR sauth LIKE ?"
						+ " ORDER BY norder LIMIT ? OFFSET ?", like(p.get("k")), like(p.get("k")), size(p), offset(p)));
				break;
			case "/ashx/getidioms.ashx":
				json(ex, query("SELECT _pkid AS pkid, stype, szhcn, sword, sbrief, sexplain, norder FROM t_wd_idioms"
						+ " WHERE stype = ? AND szhcn = ? AND sword LIKE ? ORDER BY norder LIMIT ? OFFSET ?",
						p.get("t"), p.get("w"), like(p.get("k")), size(p), offset(p)));
				break;
			case "/ashx/getidiominfo.ashx":
				json(ex, query("SELECT _pkid AS pkid, stype, szhcn, sword, sbrief, sexplain, norder FROM t_wd_idioms"
						+ " WHERE sword = ? AND stype = ? ORDER BY norder", p.get("w"), p.get("t")));
				break;
			case "/ashx/getidiomcount.ashx":
				List<Map<String, Object>> counts = new ArrayList<>();
				for (String t : new String[] { "英语", "词组", "成语" }) {
					counts.addAll(query("SELECT count(*) AS counts FROM t_wd_idioms WHERE szhcn = ? AND stype = ?",
							p.get("w"), t));
				}
				json(ex, counts);
				break;
			case "/ashx/union.aspx":
				List<Map<String, Object>> u = query("SELECT stitle, scontent FROM t_sm_union WHERE _pkid = ?", p.get("id"));
				if (u.isEmpty()) {
					send(ex, 404, "text/plain", "no such union");
				} else {
					send(ex, 200, "text/html; charset=utf-8",
							"<html><body><h1>" + u.get(0).get("stitle") + "</h1>" + u.get(0).get("scontent") + "</body></html>");
				}
				break;
			default:
				file(ex, path);
			}
		} catch (SQLException e) {
			send(ex, 500, "text/plain", e.toString());
		}
	}

	private void file(HttpExchange ex, String path) throws IOException, SQLException {
		if (!query("SELECT 1 FROM own.appver WHERE app = 'zk' AND '/' || sremark = ?", path).isEmpty()) {
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				out.putNextEntry(new ZipEntry("zk.db"));
				out.write(Files.readAllBytes(zkDb));
			}
			send(ex, 200, "application/zip", zip.toByteArray());
			return;
		}
		Path f = HOME.resolve("files").resolve(path.substring(1)).normalize();
		if (f.startsWith(HOME.resolve("files")) && Files.isRegularFile(f)) {
			send(ex, 200, "application/octet-stream", Files.readAllBytes(f));
		} else {
			send(ex, 404, "text/plain", "not found: " + path);
		}
	}

	private static String like(String k) {
		return "%" + (k == null ? "" : k) + "%";
	}

	private static int size(Map<String, String> p) {
		return Integer.parseInt(p.get("pageSize"));
	}

	private static int offset(Map<String, String> p) {
		return (Integer.parseInt(p.get("pageIndex")) - 1) * size(p);
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		String form = ex.getRequestURI().getRawQuery();
		if ("POST".equals(ex.getRequestMethod())) {
			try (InputStream in = ex.getRequestBody()) {
				form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		Map<String, String> p = new LinkedHashMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return p;
	}

	private void json(HttpExchange ex, List<Map<String, Object>> content) throws IOException {
		Map<String, Object> envelope = new LinkedHashMap<>();
		envelope.put("success", "Y");
		envelope.put("msg", "");
		envelope.put("content", content);
		send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope));
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized List<Map<String, Object>> query(String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			List<Map<String, Object>> rows = new ArrayList<>();
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<>();
					for (int c = 1; c <= md.getColumnCount(); c++) {
						row.put(md.getColumnLabel(c), rs.getObject(c));
					}
					rows.add(row);
				}
			}
			return rows;
		}
	}

	private synchronized void update(String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ps.executeUpdate();
		}
	}
}
