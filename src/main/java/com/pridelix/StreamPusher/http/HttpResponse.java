/*
 * Holds the status code and message that HttpRequest fills in after each send, starting from -1
 * and null.
 */
package com.pridelix.StreamPusher.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpResponse {
	protected String message = null;
	protected int code = -1;
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setTag(Object tag) {}
	
	public void reset() {
		this.code = 0;
		this.message = null;
	}
	
	public void drain(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    byte[] buffer = new byte[1024];
	    int n = 0;
	    // read returns -1 only at end of stream, so the loop consumes the whole body in chunks of
	    // up to 1024 bytes.
	    while ((n = is.read(buffer)) > -1) {
	        baos.write(buffer, 0, n);  
	    }
	    baos.flush();
	    
	    baos.toByteArray();
	}
	
	public String getMessage() {
		return message;
	}
	
	public int getCode() {
		return code;
	}
}
