/*
 * Fetches idiom data from a remote service by HTTP POST: a paged idiom list filtered by w, t and
 * k, a single idiom looked up by w and t, and idiom counts for w. Each method posts a parameter
 * map through NetWorkHelper.downloadTextByPost and parses the reply into a CommonJsonResult
 * envelope with one shared Gson. It parses the envelope content into a typed list only when
 * success equals "Y". Every failure is caught, logged under a fixed tag and turned into a null
 * return.
 */
package com.quanolin.android.cydictionary.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.android.cydictionary.model.CommonJsonResult;
import com.quanolin.android.cydictionary.model.IdiomsCount;
import com.quanolin.android.cydictionary.model.IdiomsInfo;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordData {
    private Gson gson = new Gson();
    private Context context;
    private final String TAG = "联盟资讯模块";

    public WordData(Context c) {
        this.context = c;
    }

    public List<IdiomsInfo> GetIdiomsByType(int pageIndex, int pageSize, String w, String t, String k) {
        List<IdiomsInfo> list = null;
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("w", w);
            params.put("t", t);
            params.put("k", k);
            String str = NetWorkHelper.downloadTextByPost("http://www.idiom-service.example/ashx/getidioms.ashx", params);
            // Logs the raw reply before parsing, so a malformed reply still shows up in the log
            // even though parsing then throws.
            Log.v(TAG, str);
            CommonJsonResult cjr = gson.fromJson(str,
                    new TypeToken<CommonJsonResult>() {
                    }.getType());
            // This runs before the success check, so a reply with null content throws here and the
            // method returns null even when success is "Y".
            Log.v(TAG, cjr.getContent().toString());
            if (cjr.getSuccess().equals("Y")) {
                list = gson.fromJson(cjr.getContent(),
                        new TypeToken<List<IdiomsInfo>>() {
                        }.getType());
            }
        } catch (Exception ex) {
            Log.v("错误", ex.toString());
        }
        return list;
    }

    /**
     * The service replies with the same list format as GetIdiomsByType, and only the first element
     * is kept.
     */
    public IdiomsInfo GetIdiom(String w, String t) {
        IdiomsInfo idiom = null;
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("w", w);
            params.put("t", t);
            String str = NetWorkHelper.downloadTextByPost("http://www.idiom-service.example/ashx/getidiominfo.ashx", params);
            CommonJsonResult cjr = gson.fromJson(str,
                    new TypeToken<CommonJsonResult>() {
                    }.getType());
            Log.v(TAG, cjr.getContent().toString());
            if (cjr.getSuccess().equals("Y")) {
                List<IdiomsInfo> listidiom = gson.fromJson(cjr.getContent(),
                        new TypeToken<List<IdiomsInfo>>() {
                        }.getType());
                // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch
                // turns into a null return. Extra elements are ignored.
                idiom = listidiom.get(0);
            }
        } catch (Exception ex) {
            Log.v("错误", ex.toString());
        }
        return idiom;
    }

    /**
     * Returns the counts for w, using the same envelope handling and logging order as
     * GetIdiomsByType.
     */
    public List<IdiomsCount> GetIdiomsCounts(String w) {
        List<IdiomsCount> list = null;
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("w", w);
            String str = NetWorkHelper.downloadTextByPost("http://www.idiom-service.example/ashx/getidiomcount.ashx", params);
            Log.v(TAG, str);
            CommonJsonResult cjr = gson.fromJson(str,
                    new TypeToken<CommonJsonResult>() {
                    }.getType());
            Log.v(TAG, cjr.getContent().toString());
            if (cjr.getSuccess().equals("Y")) {
                list = gson.fromJson(cjr.getContent(),
                        new TypeToken<List<IdiomsCount>>() {
                        }.getType());
            }
        } catch (Exception ex) {
            Log.v("错误", ex.toString());
        }
        return list;
    }
}
