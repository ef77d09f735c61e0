package com.tormeno.InstavalueComponents;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * One AsyncHttpClient for every request. get goes to Instagram's API and post to the app's own
 * server; both carry mAccessToken. The base URLs are the system properties instagram.api.url
 * and instagram.server.url, read once.
 */
public class HttpAsyncInstagram {
	private static final String API_URL = System.getProperty("instagram.api.url");
	private static final String SERVER_URL = System.getProperty("instagram.server.url");
	
	public static String mAccessToken;
	
	private static AsyncHttpClient client = new AsyncHttpClient() {
		// The client hands one HttpContext to every request, and a request running beside another
		// then reads that one's connection from it; each request gets a context of its own.
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};
	/** The client tracks only requests made with a Context, so stop cancels these handles itself. */
	private static List<RequestHandle> requests = new ArrayList<RequestHandle>();
	
	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		track(client.get(API_URL + url, withToken(params), responseHandler));
	}
	
	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		track(client.post(SERVER_URL + url, withToken(params), responseHandler));
	}
	
	public static synchronized void stop() {
		for (RequestHandle request : requests)
			request.cancel(true);
		requests.clear();
	}
	
	private static synchronized void track(RequestHandle request) {
		for (int i = requests.size() - 1; i >= 0; i--)
			if (requests.get(i).isFinished())
				requests.remove(i);
		requests.add(request);
	}
	
	private static RequestParams withToken(RequestParams params) {
		if (params == null)
			params = new RequestParams();
		params.put("access_token", mAccessToken);
		return params;
	}
}
