/*
 * Builds and sends a POST request. It fills in a cached advertising ID if none is stored yet, then
 * adds app and device fields to the caller's JSON. It serializes that JSON, runs it through
 * NetWorkHelper.log, and places the result under a lone "params" key. The call is enqueued on
 * NetWorkHelper's shared OkHttp client, and NetWorkHelper$1$1 handles the response. The ID is kept
 * in the static Tools.advertisingId, so later runs skip the lookup once it holds a non-empty
 * value.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

 public class NetWorkHelper$1 implements Runnable {
	public final Context appContext;
	public final JSONObject val$jobj;
	public final String val$url;
	public final NetWorkListener val$listener;
	public final boolean val$secure;

	public NetWorkHelper$1(Context context, JSONObject object, String url, NetWorkListener networkListener, boolean secure) {
		this.appContext = context;
		this.val$jobj = object;
		this.val$url = url;
		this.val$listener = networkListener;
		this.val$secure = secure;
	 }

	@Override
	public void run() {
		// A failed or null lookup leaves the ID null or empty, so the next run tries again.
		if (TextUtils.isEmpty(Tools.advertisingId)) {
			try {
				AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.appContext);
				Tools.advertisingId = (adInfo == null ? null : adInfo.getId());
			} catch (Exception e) {}
		}

		// A null caller object becomes an empty one so the puts below have a target.
		JSONObject jobj = val$jobj == null ? new JSONObject() : val$jobj;
		PackageInfo info = null;
		try {
			// If this lookup fails, info stays null and the version fields are left out.
			info = appContext.getPackageManager().getPackageInfo(this.appContext.getPackageName(), 0);
		} catch (Exception e) {}

		// One exception ends all the remaining puts, so the fields after it are missing.
		try {
			if (!jobj.has("packageName"))
				jobj.put("packageName", this.appContext.getPackageName());
			if (!jobj.has("platform"))
				jobj.put("platform", "android");
			if (!jobj.has("_cloudApiVersion"))
				jobj.put("_cloudApiVersion", 3);
			if (!jobj.has("uId"))
				jobj.put("uId", Tools.getUserId(this.appContext));
			if (!jobj.has("dId"))
				jobj.put("dId", Tools.getDeviceId(this.appContext));
			// Unlike the fields above, idfa and mac replace any caller value; a null ID removes
			// the key.
			jobj.put("idfa", Tools.advertisingId); // Google GAID
			jobj.put("mac", Tools.getMacAddress());
			if (info != null) {
				jobj.put("versionName", info.versionName);
				jobj.put("versionCode", info.versionCode);
			}
		} catch (Exception e) {}

		// wrap the encoded params into a new body object
		try {
			JSONObject newjObj = new JSONObject();
			final String params = jobj.toString();
			newjObj.put("params", NetWorkHelper.log(params));
			// If wrapping throws before this, the unwrapped object is sent as it is.
			jobj = newjObj;
		} catch (Exception e) {}

		RequestBody body = RequestBody.create(NetWorkHelper.mediaType, jobj.toString());
		Request reqeust = new Request.Builder()
				.addHeader("v", "3").url(val$url).post(body).build();

		NetWorkHelper.client.newCall(reqeust).enqueue(new NetWorkHelper$1$1(this));
	 }
 }
