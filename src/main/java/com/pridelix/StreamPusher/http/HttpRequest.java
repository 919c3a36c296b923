/*
 * Performs one blocking HTTP request per send call and reports the outcome through a listener.
 * Values from the setters apply to every later send. send opens the connection, applies timeouts,
 * method and headers, and writes the optional body. It then reads the status and, on 200, the body
 * into one shared HttpResponse, and finally notifies the listener before closing resources.
 */
package com.pridelix.StreamPusher.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

public class HttpRequest {
	private int connectTimeout = 0;
	private int readTimeout = 0;
	private String method = "GET";
	private String contentType = "application/json";

	private HttpURLConnection connection = null;
	private HttpResponse response = null;
	private ResponseListener listener = null;
	
	private final Object lock = new Object();
	/**
	 * Checked under the lock just before the connection opens. send resets it to false on entry.
	 */
	private volatile boolean cancelled = false;
	
	private HashMap<String, String> headers = new HashMap<String, String>(); 
	
	private CommandTextSource body = null;

	public HttpRequest() {
		response = new HttpResponse();
	}
	
	public void setConnectTimeout(int timeout)
	{
		this.connectTimeout = timeout;
	}
	
	public void setReadTimeout(int timeout)
	{
		this.readTimeout = timeout;
	}
	
	public void setBody(CommandTextSource body)
	{
		this.body = body;
	}
	
	public void setMethod(String method) {
		this.method = method;
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	public void send(String requestUri, int requestId) {
		send(requestUri, requestId, null);
	}
	
	public void send(String requestUri, int requestId, Object tag) {
		// An empty or null URI returns without notifying the listener.
		if (TextUtils.isEmpty(requestUri))
			return;
		this.cancelled = false;
		// Stays -1 when no status was read, for example on a malformed URL, a connect error or the
		// cancelled return below. This lets the listener tell that from an HTTP status.
		int code = -1;
		String message = null;
		URL url = null;
		OutputStreamWriter osw = null;

		try {
			url = new URL(requestUri);

			synchronized (lock) {
				if (cancelled)
					return;
				
				connection = (HttpURLConnection)url.openConnection();
			}
			// A value of zero or less keeps the connection's default timeout.
			if (this.connectTimeout > 0)
				connection.setConnectTimeout(this.connectTimeout);
			
			if (this.readTimeout > 0)
				connection.setReadTimeout(this.readTimeout);

			if(!TextUtils.isEmpty(method))
				connection.setRequestMethod(method);
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Content-Type", contentType);	
			connection.setDoOutput(body != null);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			
			Set<String> keys = headers.keySet();
			for (String key : keys)
				connection.addRequestProperty(key, headers.get(key));

			if (body != null) {
				osw = new OutputStreamWriter(connection.getOutputStream());
				osw.write(body.toCommandText());
				osw.flush();
			}

			// If either read throws, the catch blocks fall back to the exception text for message.
			message = connection.getResponseMessage();
			code = connection.getResponseCode();
			
			response.reset();
			// Only a 200 body is read. Other statuses report just code and message.
			if (code == HttpURLConnection.HTTP_OK) {
				response.drain(connection.getInputStream());
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			
		} catch (IOException e) {
			if (message == null)
				message = e.getMessage();
			
			e.printStackTrace();
			
		} catch (Exception e)
		{
			if (message == null)
				message = e.getMessage();
			
			e.printStackTrace();
		} finally {
			// Runs in finally, so the listener hears every outcome after the URI check, failures
			// included. It is called before the writer closes and the connection disconnects.
			response.setCode(code);
			response.setMessage(message);
			response.setTag(tag);
			
			//notify code
			if (listener != null)
				listener.onHttpResponse(requestId, response);
			
			if (osw != null) {
				try {
					osw.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			
			if (connection != null)
				connection.disconnect();
		}
	}

	public interface ResponseListener {
		public void onHttpResponse(int requestId, HttpResponse response);
	}
}
