package com.zenrivik.client.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenrivik.client.model.NetError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import de.greenrobot.common.io.IoUtils;

import retrofit.client.Response;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class RetrofitUtil {
    /**
     * Read buffer of 4096 bytes.
     */
    private static final int BUFFER_SIZE = 0x1000; // 4K

	private static Gson gson = new Gson();
	
	/**
	 * 从响应体中解析出有效的错误信息, 否则返回null
	 */
	public static NetError parseNetError(Response response)
	{
		// Returns null for a null response, an unreadable body, malformed JSON, or an error that
		// fails isValid. Exceptions are printed and not rethrown.
		if (null == response)
		{
			return null;
		}
		NetError netError = null;
		try
		{
			String body = RetrofitUtil.readBodyAsString(response);
	        netError = gson.fromJson(body, NetError.class);
			if (netError != null && netError.isValid()) 
			{
				return netError;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JsonSyntaxException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 跳过之前的三个标记
	 * @param url
	 * @return
	 */
	public static String skipFirstThreeTokens(String url)
	{
		// Splits on runs of whitespace and drops the first three tokens. Every kept token is
		// followed by one space, so "a b c d e" gives "d e ". Fewer than four tokens gives "".
		// Leading whitespace produces an empty first token, which counts as one of the three.
		String[] parts = url.split("\\s+");
		String ret = "";
		for (int i = 3; i < parts.length; ++i)
		{
			ret += parts[i] + " ";
		}
		return ret;
	}

	/**
     * 读取响应体并按其字符集转换为字符串
     * <p>非{@code TypedByteArray}的响应体会先被缓存，以便之后还能再次读取
     */
    public static String readBodyAsString(Response rp) throws IOException
    {
        byte[] bodyBytes = null;
        TypedInput body = rp.getBody();
        if(null != body)
        {
            if (body instanceof TypedByteArray) {
              bodyBytes = ((TypedByteArray) body).getBytes();
            } else {
              // Read the entire response body to we can re-use it later.
              Response r = RetrofitUtil.bufferResponseBody(rp);
              body = r.getBody();
              bodyBytes = ((TypedByteArray) body).getBytes();
            }
            
            // The charset comes from the body's MIME type. An unsupported charset throws
            // UnsupportedEncodingException, which is an IOException.
            String charset = MimeUtil.parseCharset(body.mimeType());
            String resString = new String(bodyBytes, charset);
            return resString;
        }else
        {
            return null;
        }
    }
    
    /**
     * Response body is a single-use stream. This method reads the entire response body and returns
     * a new Response which contains it as a buffered byte array. Manipulating the body this way
     * permits the body to be examined without destroying the stream.
     */
    static Response bufferResponseBody(Response response) throws IOException {
      TypedInput body = response.getBody();
      if (body == null || body instanceof TypedByteArray) {
        return response;
      }

      String mimeType = body.mimeType();
      // Reads the whole body into memory.
      InputStream in = body.in();
      byte[] bytes;
      try {
        bytes = RetrofitUtil.readAllBytes(in);
      } finally {
        IoUtils.safeClose(in);
      }

      return withBody(response, new TypedByteArray(mimeType, bytes));
    }
    
    /** Returns a response with the specified {@code body}. */
    static Response withBody(Response response, TypedInput body) {
      return new Response(response.getUrl(), response.getStatus(), response.getReason(),
          response.getHeaders(), body);
    }
    
    /** Returns the bytes from {@code in}. */
    static byte[] readAllBytes(InputStream in) throws IOException {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      // A null stream yields an empty array. The stream is not closed here.
      if(in == null)
    	  return buffer.toByteArray();
      byte[] data = new byte[BUFFER_SIZE];
      int nRead;
      while ((nRead = in.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      return buffer.toByteArray();
    }
    
    /**
     * Runs each task directly on the calling thread.
     */
    static class SynchronousExecutor implements Executor {
        @Override public void execute(Runnable runnable) {
          runnable.run();
        }
      }
}
