/*
 * Sends blocking POST requests through a Commons HttpClient that each instance builds for itself,
 * and returns the response body as a string. Every failure comes back as a string starting with
 * "err:" followed by an exception message or a status code, so callers test for that prefix
 * instead of catching exceptions. getHttpPost supplies the shared header set that Post with
 * parameters and PostJson use. Requests run on the caller's thread.
 */
package com.prinenex.plus;

import android.content.Context;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;

public class AsyncHttpClient {
  	private HttpClient mHttpClient = null;  // HttpClient对象
	private ThreadPoolExecutor threadPool;           // 线程池

	public static final String UTF_8 = "UTF-8";
	/**
	 * Both limits are in milliseconds: the client gets ten seconds to connect and ten seconds of
	 * read silence before a request fails.
	 */
	private static final int TIMEOUT_CONNECTION = 10000;   // 连接超时时间 
	private static final int TIMEOUT_SOCKET = 10000;  //请求数据超时时间

	private final Map<Context, List<WeakReference<Future<?>>>> requestMap;
	
	// 构造函数
	private AsyncHttpClient(Context context) {
		mHttpClient = getHttpClient(); 
		threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		requestMap = new WeakHashMap<Context, List<WeakReference<Future<?>>>>();
	}
	
	// 设置HttpClient相关属性
    private HttpClient getHttpClient() { 
    	// Builds the client this instance keeps for all of its requests. It uses
    	// browser-compatible cookies, the default retry handler, the two 10-second limits on the
    	// connection manager, and UTF-8 as the content charset.
    	HttpClient httpClient = new HttpClient();
    	// 使用浏览器兼容的Cookie策略
    	httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
    	// 设置使用 HttpClient 自动重试功能
    	httpClient.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler());
    	// 设置连接超时时间
    	httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(TIMEOUT_CONNECTION);
    	// 设置请求超时时间
    	httpClient.getHttpConnectionManager().getParams().setSoTimeout(TIMEOUT_SOCKET); 
    	// 设置字符集编码方式
    	httpClient.getParams().setContentCharset(UTF_8);
    	
    	return httpClient;
    } 
    
    // 获取Post方法以及头信息
    private PostMethod getHttpPost(String url, String cookie, String userAgent) {
    	PostMethod httpPost = new PostMethod(url);
    	httpPost.getParams().setSoTimeout(TIMEOUT_SOCKET);
    	// 设置头信息
		httpPost.setRequestHeader("Connection", "Keep-Alive");
		httpPost.setRequestHeader("Content-Type", "application/zsml");
		httpPost.setRequestHeader("Cookie", cookie);
		httpPost.setRequestHeader("User-Agent", userAgent);
		return httpPost;
	}
    /**
     * Sends a POST with no body and the same headers as getHttpPost. It returns the body only for
     * status 200, and the context argument is not read.
     */
    public String PostFile(Context context, String url){
    	PostMethod httpPost = new PostMethod(url);
    	httpPost.getParams().setSoTimeout(TIMEOUT_SOCKET);
    	// 设置头信息
		httpPost.setRequestHeader("Connection", "Keep-Alive");
		httpPost.setRequestHeader("Content-Type", "application/zsml");
		httpPost.setRequestHeader("Cookie", null);
		httpPost.setRequestHeader("User-Agent", null);

		// 执行请求
		int statusCode=0;
		try{
			// executeMethod blocks until the status line arrives, so callers must be off the
			// Android main thread; a transport error returns "err:" plus the exception message.
			statusCode = mHttpClient.executeMethod(httpPost);
		}catch(HttpException e){
			return "err:" + e.getMessage();
		}catch(IOException e){
			return "err:" + e.getMessage();
		}
		// Any status other than 200, including other 2xx codes, becomes "err:" plus the code, e.g.
		// "err:404"; if reading a 200 body fails, the result is "err:200".
		if(statusCode==200){
        	// 获取结果
			try{
				return httpPost.getResponseBodyAsString();
			}catch(IOException e){
				return "err:" + statusCode;				
			}
        }else{
        	return "err:" + statusCode;
        }
    }
    /**
     * addParameters puts the name/value pairs into the request body, and the result follows the
     * same 200-or-"err:" rule as PostFile.
     */
    public String Post(Context context, String url, NameValuePair[] param){
    	PostMethod httpPost = getHttpPost(url,null,null);
	
		httpPost.addParameters(param);

		// 执行请求
		int statusCode=0;
		try{
			statusCode = mHttpClient.executeMethod(httpPost);
		}catch(HttpException e){
			return "err:" + e.getMessage();
		}catch(IOException e){
			return "err:" + e.getMessage();
		}
		if(statusCode==200){
        	// 获取结果
			try{
				return httpPost.getResponseBodyAsString();
			}catch(IOException e){
				return "err:" + statusCode;				
			}
        }else{
        	return "err:" + statusCode;
        }
    }
    /**
     * 百度文字识别
     * 
     * @param Url 接口地址
     * @param param 已编码的图片数据
     * @param access_token 访问令牌
     */
    // 百度云
    public String Post(String Url, String param,String access_token) {
    	PostMethod httpPost;
        // The token is appended as a query string, e.g. token "abc" gives Url +
        // "?access_token=abc", so Url must not already contain a query part.
        String url = Url+"?access_token="+access_token;
        httpPost = new PostMethod(url);
        // These set the client-wide limits to 8 s for connecting and 40 s for reading, and they
        // stay set for any later request made through the same instance.
        mHttpClient.setConnectionTimeout(8000);
        mHttpClient.setTimeout(40000);
 		httpPost.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
        // param must already be URL-encoded, because it is appended raw after "&image=", e.g.
        // "ab%2B" gives the body "&image=ab%2B".
        httpPost.setRequestBody("&image=" + param);
		// 执行请求
		int statusCode=0;
		try{
			statusCode = mHttpClient.executeMethod(httpPost);
		}catch(HttpException e){
			return "err:" + e.getMessage();
		}catch(IOException e){
			return "err:" + e.getMessage();
		}
		if(statusCode==200){
        	// 获取结果
			try{
				return httpPost.getResponseBodyAsString();
			}catch(IOException e){
				return "err:" + statusCode;				
			}
        }else{
        	return "err:" + statusCode;
        }
    }
    /**
     * The status code is not checked here, so any body the server returns comes back as the
     * result, error pages included. "err:" appears only when sending or reading fails, in the read
     * case with the status code.
     */
    public String PostJson(Context context, String url, String json){
    	PostMethod httpPost = getHttpPost(url,null,null);
    	mHttpClient.setConnectionTimeout(8000);
        mHttpClient.setTimeout(40000);
		httpPost.setRequestBody(json);
		
        // 执行请求
		int statusCode=0;
		try{
			statusCode = mHttpClient.executeMethod(httpPost);
		}catch(HttpException e){
			return "err:" + e.getMessage();
		}catch(IOException e){
			return "err:" + e.getMessage();
		}
    	// 获取结果
		try{
			return httpPost.getResponseBodyAsString();
		}catch(IOException e){
			return "err:" + statusCode;				
		}
}
    
	
    // 每次调用创建新的实例
	public static AsyncHttpClient getInstance(Context context) {
		// Each call builds a new client, so cookies and the timeout changes made by one instance
		// never reach another.
		return new AsyncHttpClient(context);
	}
}
