/*
 * Sends a login outcome for a key with a single HTTPS GET, placing the key and a URL-encoded JSON
 * body in the query string. The reply is read to the end and only logged. Any failure is caught
 * and logged, so the caller gets no signal about whether the report arrived.
 */
package cn.zenmeto.tablet.xiaozhi.net;

import com.freerdp.freerdpcore.utils.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FeedBackAppc {

	public static void feedbackToAPPCC(String inKey, boolean isSuccess) {

		String msg = "";
		if(!isSuccess)
			msg = "login fail";
		// The JSON is built by hand; for isSuccess=false it reads {"action": "login_fb",
		// "success": false, "message": "login fail"}, and on success the message is empty.
		String inData = "{\"action\": \"login_fb\", \"success\": " + isSuccess
				+ ", \"message\": \"" + msg + "\"}";
		try {
			// The host comes from the appcc.host system property, falling back to a built-in
			// default when the property is unset.
			String appccHttpPath = "https://" + System.getProperty("appcc.host", "relay.service.example");
			// Only the data value is URL-encoded; inKey is appended as given, so it must already
			// be URL-safe.
			String url = appccHttpPath + "/connection/feedback/send?key="
					+ inKey + "&data=" + URLEncoder.encode(inData, "UTF-8");
			Log.d(FeedBackAppc.class.getName(), url);
			URL loginURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) loginURL
					.openConnection();

			conn.setRequestMethod("GET");
			// Connect and read each wait up to one minute; because the call blocks on the network,
			// it has to run off the Android main thread.
			conn.setReadTimeout(1 * 60 * 1000);
			conn.setConnectTimeout(1 * 60 * 1000);
			conn.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			StringBuffer response = new StringBuffer();
			String line;
			while ((line = in.readLine()) != null) {
				String decodedString = new String(line.getBytes("UTF-8"));
				response.append(decodedString);
			}
			Log.d(FeedBackAppc.class.getName(), response.toString());
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			msg = "Error in feedback login result to APPCC. uuid=" + inKey
					+ ", isSuccess=" + isSuccess;
			Log.d(FeedBackAppc.class.getName(), msg);
		}
	}
}
